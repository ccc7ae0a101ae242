/*
 * Reads and writes the Alumno table in the CamDb file that CamDBHelper creates. Every method
 * except getCursor opens the connection itself when db is null, so callers may skip abrir(). After
 * cerrar(), the next call reopens the connection. Results are either Cursors, which the caller
 * must close, or lists built row by row with Alumno.cursorToAlumno.
 */
package com.valteren.desarrollointelectual.basededatos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valteren.desarrollointelectual.modelos.Alumno;

import java.util.ArrayList;

/**
 * Adaptador para acceder a la base de datos para la tabla Alumno
 */

public class AlumnoDbAdapter {
    public final static String C_TABLA = "Alumno";

    //Columnas de la tabla
    public final static String C_COLUMNA_ID = "_id";
    public final static String C_COLUMNA_NOMBRE = "alu_nombre";
    public final static String C_COLUMNA_APELLIDOP = "alu_apeP";
    public final static String C_COLUMNA_APELLIDOM =  "alu_apeM";
    public final static String C_COLUMNA_FECHANAC =  "alu_fechaNac";
    public final static String C_COLUMNA_PATHIMG =  "alu_pathImg";
    // Arreglo con los nombres de las columnas de la tabla
    private String[] columnas = new String[] { C_COLUMNA_ID, C_COLUMNA_NOMBRE, C_COLUMNA_APELLIDOP, C_COLUMNA_APELLIDOM, C_COLUMNA_FECHANAC, C_COLUMNA_PATHIMG };
    private Context contexto;
    private CamDBHelper dbHelper;
    private SQLiteDatabase db;
    public AlumnoDbAdapter(Context contexto){ this.contexto = contexto; }
    /**
     * Building the helper and asking for a writable database runs CamDBHelper's version check, so
     * the first open after an app update rewrites the seed tables.
     */
    public AlumnoDbAdapter abrir() throws SQLException {
        dbHelper = new CamDBHelper(contexto);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Needs abrir() to have run first, because dbHelper is set only there. The next query opens
     * the database again.
     */
    public void cerrar(){ dbHelper.close(); db = null; }

    /**
     * Unlike the other methods, this one does not open the database itself, so abrir() must have
     * run first. It returns every row, unpositioned, for the caller to close.
     */
    public Cursor getCursor() throws SQLException {
        return db.query(true, C_TABLA, columnas, null, null, null, null, null, null);
    }

    public Cursor getRegistro(Long id) throws SQLException {
        if(db == null){ abrir(); }
        // The id is concatenated into the clause, so a null id gives "_id=null", which matches no
        // row. moveToFirst then leaves the cursor on the single matching row, or returns false
        // when the result is empty.
        Cursor c = db.query(true, C_TABLA, columnas, C_COLUMNA_ID + "=" + id, null, null, null, null, null);
        if(c != null){ c.moveToFirst(); }
        return c;
    }

    public boolean exists(Long id) throws SQLException {
        if(db==null){ abrir(); }
        Cursor c = db.query(true, C_TABLA, columnas, C_COLUMNA_ID + "=" + id, null, null, null, null, null);
        boolean existe = c.getCount() > 0;
        c.close();
        return existe;
    }

    /*
     * Regresa boolean indicando si existen registros en la base de datos
     * */
    public boolean existenRegistros() throws SQLException {
        if(db==null){ abrir(); }
        Cursor c = db.query(true, C_TABLA, columnas, null, null, null, null, null, null);
        boolean existe = c.getCount() > 0;
        c.close();
        return existe;
    }

    public long insert(ContentValues reg) throws SQLException{
        if(db == null){ abrir(); }
        // Returns the new row's _id, or -1 when the insert fails, for example when reg lacks
        // alu_nombre, which is NOT NULL.
        return db.insert(C_TABLA, null, reg);
    }

    public long update(ContentValues reg) throws SQLException {
        long res = 0;
        if(db == null){ abrir(); }
        // With no _id key, nothing is written and 0 is returned. The key is removed from the
        // caller's ContentValues so the id is not written as a column. The result is the count of
        // changed rows, 0 or 1, because _id is the primary key.
        if(reg.containsKey(C_COLUMNA_ID)) {
            long id = reg.getAsLong(C_COLUMNA_ID);
            reg.remove(C_COLUMNA_ID);
            res = db.update(C_TABLA, reg, C_COLUMNA_ID + "=" + id, null);
        }
        return res;
    }


    public long delete(long id) throws SQLException {
        if(db == null){ abrir(); }
        return db.delete(C_TABLA, C_COLUMNA_ID + "=" + id, null);
    }

    public ArrayList<Alumno> getAlumnos(String filtro) throws SQLException{
        ArrayList<Alumno> alumnos = new ArrayList<Alumno>();
        if(db==null){ abrir(); }
        // filtro is a raw WHERE clause with no bound arguments; null returns every row.
        Cursor c = db.query(true, C_TABLA, columnas, filtro, null, null, null, null, null);
        for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
            alumnos.add(Alumno.cursorToAlumno(contexto, c));
        }
        c.close();
        return alumnos;
    }
}
