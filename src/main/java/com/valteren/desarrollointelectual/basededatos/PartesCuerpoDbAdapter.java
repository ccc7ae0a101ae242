/*
 * Reads the body-part records of one gender from the Partescuerpo table and turns each row into a
 * PartesCuerpo. The database comes from CamDBHelper. It is opened by abrir, either when called
 * directly or lazily by getPartes when db is null. cerrar closes the helper and clears db, so the
 * next getPartes reopens the database.
 */
package com.valteren.desarrollointelectual.basededatos;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valteren.desarrollointelectual.modelos.PartesCuerpo;

import java.util.ArrayList;

public class PartesCuerpoDbAdapter {

    public static final String C_TABLA="Partescuerpo";
    public static final String C_COLUMNA_ID ="_id";
    public static final String C_COLUMNA_IMAGEN ="imagen";
    public static final String C_COLUMNA_SONIDO ="sonido";
    public static final String C_COLUMNA_TEXTO ="texto";
    public static final String C_COLUMNA_GENERO ="genero";

    private String[] columnas;

    private SQLiteDatabase db;
    private CamDBHelper dbHelper;
    private Context contexto;

    public PartesCuerpoDbAdapter(Context contexto) {
        // Every query made by this adapter returns these five columns in this order.
        columnas = new String[]{C_COLUMNA_ID,
                C_COLUMNA_IMAGEN,
                C_COLUMNA_SONIDO,
                C_COLUMNA_TEXTO,
                C_COLUMNA_GENERO};
        this.contexto = contexto;

    }

    //Metodo para inicializar la base de datos
    public PartesCuerpoDbAdapter  abrir() throws SQLException {
        dbHelper = new CamDBHelper(contexto);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    //Metodo para cerrar la base de datos
    public void cerrar() {
        dbHelper.close();
        db = null;
    }

    //Metodo para obtener los registros de la tabla Partescuerpo
    public ArrayList<PartesCuerpo> getPartes(String genero) throws SQLException {


        ArrayList<PartesCuerpo> listaPartes = new ArrayList<>();

        // This lazy open covers both first use and use after cerrar, because cerrar sets db back
        // to null.
        if (db==null) abrir();

        // Passing true makes the query distinct, so identical rows appear once. genero is bound as
        // a selection argument, and a null genero becomes the text "null".
        Cursor cursor= db.query(true, C_TABLA, columnas,
                C_COLUMNA_GENERO + " = ?", new String[]{String.valueOf(genero)},
                null, null, null, null);

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            listaPartes.add(PartesCuerpo.cursorToPartes(contexto,cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return listaPartes;
    }

}
