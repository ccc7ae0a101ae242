package com.valteren.desarrollointelectual.modelos;

import android.content.Context;
import android.database.Cursor;

/**
 * Row of the Numeros table: a counting picture ('dibujo') or a digit image ('numero').
 */
public class Numeros {

    private int imagen;
    private String texto;

    public int getImagen() { return imagen; }

    public String getTexto() { return texto; }

    /**
     * Reads the cursor's current row without moving it; a null cursor yields null.
     */
    public static Numeros cursorToNumeros(Context context, Cursor cNumeros) {
        Numeros numeros = null;
        if (cNumeros != null) {
            numeros = new Numeros();
            numeros.imagen = cNumeros.getInt(cNumeros.getColumnIndex("imagen"));
            numeros.texto = cNumeros.getString(cNumeros.getColumnIndex("texto"));
        }
        return numeros;
    }
}
