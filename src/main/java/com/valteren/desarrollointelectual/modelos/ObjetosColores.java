package com.valteren.desarrollointelectual.modelos;

import android.content.Context;
import android.database.Cursor;

/**
 * Row of the ObjetosColores table: a picture and the color it belongs to.
 */
public class ObjetosColores {

    private int imagen;
    private String color;

    public int getImagen() { return imagen; }

    public String getColor() { return color; }

    /**
     * Reads the cursor's current row without moving it; a null cursor yields null.
     */
    public static ObjetosColores cursorToObjetos(Context context, Cursor cObjetos) {
        ObjetosColores objetos = null;
        if (cObjetos != null) {
            objetos = new ObjetosColores();
            objetos.imagen = cObjetos.getInt(cObjetos.getColumnIndex("imagen"));
            objetos.color = cObjetos.getString(cObjetos.getColumnIndex("color"));
        }
        return objetos;
    }
}
