/*
 * Models a student and maps it to and from rows of the student table, using AlumnoDbAdapter for
 * lookup, insert, update, delete and existence checks. Column names are written literally in both
 * cursorToAlumno and toContentValues, so the two must change together. save, delete and
 * existenAlumnos each build a new adapter from the held Context. An instance made with the
 * no-argument constructor therefore needs setContext before any of them.
 */
package com.valteren.desarrollointelectual.modelos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.valteren.desarrollointelectual.basededatos.AlumnoDbAdapter;

public class Alumno {

    /**
     * This is used only to build adapters for persistence and is not written to the database.
     */
    private Context context;

    /**
     * This is null until the student is loaded or inserted, and save uses it to choose between
     * update and insert.
     */
    private Long id;

    private String nombre;
    private String apellidoP;
    private String apellidoM;

    private String fechaNac;
    private String pathImg;

    public Alumno() {

    }

    public Alumno(Context context) {
        this.context = context;
    }

    public Alumno(Context context, Long id, String nombre, String apellidoP, String apellidoM, String fechaNac, String pathImg) {
        this.context = context;
        this.id = id;
        this.nombre = nombre;
        this.apellidoP = apellidoP;
        this.apellidoM = apellidoM;
        this.fechaNac = fechaNac;
        this.pathImg = pathImg;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellidoP() {
        return apellidoP;
    }

    public void setApellidoP(String apellidoP) {
        this.apellidoP = apellidoP;
    }

    public String getApellidoM() {
        return apellidoM;
    }

    public void setApellidoM(String apellidoM) {
        this.apellidoM = apellidoM;
    }

    public String getFechaNac() {
        return fechaNac;
    }

    public void setFechaNac(String fechaNac) {
        this.fechaNac = fechaNac;
    }

    public String getPathImg() { return pathImg; }

    public void setPathImg(String pathImg) { this.pathImg = pathImg; }

    /**
     * The Alumno is read from whatever row the cursor from getRegistro is on, and the cursor is
     * closed here before returning.
     */
    public static Alumno find(Context context, Long idAlumno) {
        AlumnoDbAdapter dbAdapter = new AlumnoDbAdapter(context);
        Cursor cAlumno = dbAdapter.getRegistro(idAlumno);
        Alumno alumno = cursorToAlumno(context,cAlumno);
        cAlumno.close();
        return alumno;
    }

    /**
     * A null cursor gives null. Otherwise each field is read by column name from the cursor's
     * current row.
     */
    public static Alumno cursorToAlumno(Context context, Cursor cAlumno){
        Alumno alumno = null;
        if (cAlumno != null) {
            alumno = new Alumno(context);
            alumno.setId(cAlumno.getLong(cAlumno.getColumnIndex("_id")));
            alumno.setNombre(cAlumno.getString(cAlumno.getColumnIndex("alu_nombre")));
            alumno.setApellidoP(cAlumno.getString(cAlumno.getColumnIndex("alu_apeP")));
            alumno.setApellidoM(cAlumno.getString(cAlumno.getColumnIndex("alu_apeM")));
            alumno.setFechaNac(cAlumno.getString(cAlumno.getColumnIndex("alu_fechaNac")));
            alumno.setPathImg(cAlumno.getString(cAlumno.getColumnIndex("alu_pathImg")));
        }
        return alumno;
    }

    private ContentValues toContentValues() {
        ContentValues reg = new ContentValues();

        // _id is put even when it is null, so an insert carries any id the caller set.
        reg.put("_id", this.getId());
        reg.put("alu_nombre", this.getNombre());
        reg.put("alu_apeP", this.getApellidoP());
        reg.put("alu_apeM", this.getApellidoM());
        reg.put("alu_fechaNac", this.getFechaNac());
        reg.put("alu_pathImg", this.getPathImg());

        return reg;
    }

    public long save() {
        AlumnoDbAdapter dbAdapter = new AlumnoDbAdapter(this.getContext());
        // A non-null id with no matching row falls through to insert, with that id in the values,
        // rather than updating.
        if (this.getId() != null && dbAdapter.exists(this.getId())) {
            dbAdapter.update(this.toContentValues());
        } else {
            Long idNuevoAlumno = dbAdapter.insert(this.toContentValues());
            // A result of -1 leaves the id unchanged, and a new student without one gives -1.
            if (idNuevoAlumno != -1) {
                this.setId(idNuevoAlumno);
            }
        }

        // This gives the row id, or -1 when the student still has no id. For example, a new
        // student whose insert failed gets -1.
        return this.getId() != null ? this.getId() : -1;
    }

    public long delete() {
        AlumnoDbAdapter dbAdapter = new AlumnoDbAdapter(this.getContext());

        // This returns whatever the adapter's delete returns for this id, and the object keeps its
        // id afterwards.
        return dbAdapter.delete(this.getId());

    }

    /**
     * This checks the table as a whole rather than this student, so only the context needs to be
     * set.
     */
    public boolean existenAlumnos() {
        AlumnoDbAdapter dbAdapter = new AlumnoDbAdapter(this.getContext());
        return dbAdapter.existenRegistros();

    }


}
