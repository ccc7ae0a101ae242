/*
 * Answers lookups on the Numeros table: one random picture row, the number row whose caption
 * equals a given word, and two random number rows with other captions. Each query opens CamDb when
 * db is null, turns every row into a Numeros through Numeros.cursorToNumeros, and closes its
 * cursor before returning the list.
 */
package com.valteren.desarrollointelectual.basededatos;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valteren.desarrollointelectual.modelos.Numeros;

import java.util.ArrayList;

public class NumerosDbAdapter {
    private Context contexto;
    private CamDBHelper dbHelper;
    private SQLiteDatabase db;

    public final static String C_TABLA = "Numeros";
    //Columnas de la tabla
    public final static String C_COLUMNA_ID = "_id";
    public final static String C_COLUMNA_IMAGEN = "imagen";
    public final static String C_COLUMNA_TEXTO =  "texto";
    public final static String C_COLUMNA_TIPO =  "tipo";


    private String[] columnas = new String[] { C_COLUMNA_ID, C_COLUMNA_IMAGEN, C_COLUMNA_TEXTO, C_COLUMNA_TIPO};

    public NumerosDbAdapter(Context contexto){
        this.contexto = contexto;
    }

    public NumerosDbAdapter abrir() throws SQLException {
        dbHelper = new CamDBHelper(contexto);
        db = dbHelper.getWritableDatabase();
        return this;
    }
    public void cerrar(){ dbHelper.close(); db = null; }


    public ArrayList<Numeros> getImagen() throws SQLException{
        ArrayList<Numeros> objetos = new ArrayList<Numeros>();
        if(db==null){ abrir(); }
        // ORDER BY and LIMIT are appended to the selection. This works because query() puts the
        // WHERE text last when orderBy and limit are null, which gives "... WHERE tipo = 'dibujo'
        // ORDER BY RANDOM() LIMIT 1". The list holds one of the 5 seeded pictures, or nothing if
        // the table is empty.
        Cursor c = db.query(true, C_TABLA, columnas, C_COLUMNA_TIPO + " = 'dibujo'" + " ORDER BY RANDOM() LIMIT 1", null, null, null, null, null);

        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            objetos.add(Numeros.cursorToNumeros(contexto, c));
        }
        c.close();
        return objetos;
    }
    public ArrayList<Numeros> getNumeroBien(String numero) throws SQLException{
        ArrayList<Numeros> objetos = new ArrayList<Numeros>();
        if(db==null){ abrir(); }
        // The match is exact and case-sensitive: "Tres" returns the single 'Tres' row, while
        // "tres" returns an empty list. A null numero is bound as the text "null" by
        // String.valueOf, so it also matches nothing.
        Cursor c = db.query(true, C_TABLA, columnas, C_COLUMNA_TEXTO + " = ?" +  " AND " + C_COLUMNA_TIPO + " = 'numero'", new String[] { String.valueOf(numero) }, null, null, null, null);

        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            objetos.add(Numeros.cursorToNumeros(contexto, c));
        }
        c.close();
        return objetos;
    }
    public ArrayList<Numeros> getNumerosMal(String numero) throws SQLException{
        ArrayList<Numeros> objetos = new ArrayList<Numeros>();
        if(db==null){ abrir(); }
        // Draws 2 rows at random. For "Tres" they come from the other 9 number rows and never
        // include 'Tres' itself; a word that matches no caption draws from all 10.
        Cursor c = db.query(true, C_TABLA, columnas, C_COLUMNA_TEXTO + " != ?" +" AND " + C_COLUMNA_TIPO + " = 'numero'" + " ORDER BY RANDOM() LIMIT 2", new String[] { String.valueOf(numero) }, null, null, null, null);

        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            objetos.add(Numeros.cursorToNumeros(contexto, c));
        }
        c.close();
        return objetos;
    }


}
