/*
 * Selects ObjetosColores rows for a given color name: the color's own non-figure rows, its figures
 * and its 'moustro' row, plus random figures or 'moustro' rows of other colors. Each method opens
 * CamDb when db is null, turns each row into an object through ObjetosColores.cursorToObjetos, and
 * closes the cursor. cerrar() releases the helper, and the next call reopens it.
 */
package com.valteren.desarrollointelectual.basededatos;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valteren.desarrollointelectual.modelos.ObjetosColores;

import java.util.ArrayList;

public class ObjetosColoresDbAdapter {
    private Context contexto;
    private CamDBHelper dbHelper;
    private SQLiteDatabase db;

    public final static String C_TABLA = "ObjetosColores";
    //Columnas de la tabla
    public final static String C_COLUMNA_ID = "_id";
    public final static String C_COLUMNA_IMAGEN = "imagen";
    public final static String C_COLUMNA_COLOR =  "color";
    public final static String C_COLUMNA_TIPO =  "tipo";


    private String[] columnas = new String[] { C_COLUMNA_ID, C_COLUMNA_IMAGEN, C_COLUMNA_COLOR, C_COLUMNA_TIPO };

    public ObjetosColoresDbAdapter(Context contexto){
        this.contexto = contexto;
    }

    public ObjetosColoresDbAdapter abrir() throws SQLException {
        dbHelper = new CamDBHelper(contexto);
        db = dbHelper.getWritableDatabase();
        return this;
    }
    public void cerrar(){ dbHelper.close(); db = null; }


    public ArrayList<ObjetosColores> getObjetos(String color) throws SQLException{
        ArrayList<ObjetosColores> objetos = new ArrayList<ObjetosColores>();
        if(db==null){ abrir(); }
        // tipo != 'figuras' keeps the 'defecto' and 'moustro' rows, 2 per seeded color. A color
        // name that is not seeded gives an empty list.
        Cursor c = db.query(true, C_TABLA, columnas, C_COLUMNA_COLOR + " = ?" + " AND " + C_COLUMNA_TIPO + " != 'figuras'", new String[] { String.valueOf(color) }, null, null, null, null);

        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            objetos.add(ObjetosColores.cursorToObjetos(contexto, c));
        }
        c.close();
        return objetos;
    }


    public ArrayList<ObjetosColores> getObjetosColores(String color) throws SQLException{
        ArrayList<ObjetosColores> objetos = new ArrayList<ObjetosColores>();
        if(db==null){ abrir(); }

        // Returns the 5 'figuras' rows seeded for the color, in no guaranteed order.
        Cursor c = db.query(true, C_TABLA, columnas, C_COLUMNA_COLOR + " = ?" +  " AND " + C_COLUMNA_TIPO + " = 'figuras'", new String[] { String.valueOf(color) }, null, null, null, null);

        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            objetos.add(ObjetosColores.cursorToObjetos(contexto, c));
        }
        c.close();
        return objetos;
    }
    public ArrayList<ObjetosColores> getObjetosRandom(String color) throws SQLException{
        ArrayList<ObjetosColores> objetos = new ArrayList<ObjetosColores>();
        if(db==null){ abrir(); }

        // SELECT * returns the table's columns in creation order (_id, imagen, color, tipo), which
        // is the order of columnas, so cursorToObjetos sees the same layout as in the other
        // methods. With 8 seeded colors, this draws 5 of the 35 figures of the other 7 colors.
        Cursor c =  db.rawQuery("SELECT * FROM " + C_TABLA + " WHERE " + C_COLUMNA_COLOR + " != ?" +  " AND " + C_COLUMNA_TIPO + " = 'figuras'" + " ORDER BY RANDOM() LIMIT 5", new String[] { String.valueOf(color) });
        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            objetos.add(ObjetosColores.cursorToObjetos(contexto, c));
        }
        c.close();
        return objetos;
    }

    public ArrayList<ObjetosColores> getMoustro(String color) throws SQLException{
        ArrayList<ObjetosColores> objetos = new ArrayList<ObjetosColores>();
        if(db==null){ abrir(); }
        // Each seeded color has one 'moustro' row, so the list has one element or is empty.
        Cursor c = db.query(true, C_TABLA, columnas, C_COLUMNA_COLOR + " = ?" +  " AND " + C_COLUMNA_TIPO + " = 'moustro'", new String[] { String.valueOf(color) }, null, null, null, null);

        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            objetos.add(ObjetosColores.cursorToObjetos(contexto, c));
        }
        c.close();
        return objetos;
    }

    public ArrayList<ObjetosColores> getMoustrosRandom(String color) throws SQLException{
        ArrayList<ObjetosColores> objetos = new ArrayList<ObjetosColores>();
        if(db==null){ abrir(); }

        // LIMIT 10 is only a cap. Just 7 other colors have a 'moustro' row, so for 'rojo' this
        // returns those 7 in random order.
        Cursor c =  db.rawQuery("SELECT * FROM " + C_TABLA + " WHERE " + C_COLUMNA_COLOR + " != ?" +  " AND " + C_COLUMNA_TIPO + " = 'moustro'" + " ORDER BY RANDOM() LIMIT 10", new String[] { String.valueOf(color) });
        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            objetos.add(ObjetosColores.cursorToObjetos(contexto, c));
        }
        c.close();
        return objetos;
    }

}
