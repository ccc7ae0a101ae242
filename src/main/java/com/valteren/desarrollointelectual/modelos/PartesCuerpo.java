package com.valteren.desarrollointelectual.modelos;

import android.content.Context;
import android.database.Cursor;

/**
 * Row of the Partescuerpo table: a body part's picture, sound and name.
 */
public class PartesCuerpo {

    private int imagen;
    private int sonido;
    private String texto;

    public int getImagen() { return imagen; }

    public int getSonido() { return sonido; }

    public String getTexto() { return texto; }

    /**
     * Reads the cursor's current row without moving it; a null cursor yields null.
     */
    public static PartesCuerpo cursorToPartes(Context context, Cursor cPartes) {
        PartesCuerpo partes = null;
        if (cPartes != null) {
            partes = new PartesCuerpo();
            partes.imagen = cPartes.getInt(cPartes.getColumnIndex("imagen"));
            partes.sonido = cPartes.getInt(cPartes.getColumnIndex("sonido"));
            partes.texto = cPartes.getString(cPartes.getColumnIndex("texto"));
        }
        return partes;
    }
}
