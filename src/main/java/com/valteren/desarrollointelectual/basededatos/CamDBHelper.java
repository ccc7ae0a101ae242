/*
 * Creates the CamDb SQLite file with four tables, and fills three of them (Numeros, ObjetosColores
 * and Partescuerpo) with seed rows that store resource ids next to a label and a category; Alumno
 * starts empty. The database version follows the app's versionCode, so opening the file after a
 * different build is installed runs onUpgrade or onDowngrade. Both of these empty the seed tables
 * and run onCreate again. The Alumno, Numeros and ObjetosColores adapters each build their own
 * helper in abrir(), so whichever opens first after an install triggers the reseeding.
 */
package com.valteren.desarrollointelectual.basededatos;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valteren.desarrollointelectual.R;

/**
 * Clase que ayuda a crear y manejar la base de datos
 */

public class CamDBHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this number plus the app's versionCode with the one stored in the
     * file. Raising either makes existing databases go through onUpgrade instead of onCreate.
     */
    private static int version = 1;
    /**
     * File name of the database in the app's databases directory; every adapter that builds a
     * CamDBHelper shares this one file.
     */
    private static String name = "CamDb";
    /**
     * Null selects SQLite's default cursor implementation.
     */
    private static SQLiteDatabase.CursorFactory factory = null;
    /**
     * Worked example: with versionCode 12 the helper asks for version 13. After a build with
     * versionCode 13 is installed, it asks for 14, and the file still at 13 goes through
     * onUpgrade(db, 13, 14).
     */
    public CamDBHelper(Context context){ super(context, name, factory, version + versionCode(context)); }

    /**
     * Every update of the app raises its versionCode, so the seed rows are written again with the
     * R ids of the build that reads them.
     */
    private static int versionCode(Context context) {
        try {
            // Flag 0 requests no optional package fields, since only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, returning 0 makes the version 1. A file
            // left at a higher version would then go through onDowngrade and be reseeded.
            return 0;
        }
    }

    /**
     * Runs when CamDb does not exist yet, and from onUpgrade, which empties the seed tables first,
     * so the seed rows below are written once per build. SQLiteOpenHelper runs it inside a
     * transaction, so if any statement throws, none of the tables or rows are kept. Each seed row
     * stores a numeric R id, which ties the stored value to the resources of the build that wrote it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS is needed because onUpgrade calls this method on a file that already holds
        // all four tables. Without it, the first CREATE would throw and the whole upgrade would
        // roll back. In Alumno only alu_nombre is NOT NULL, and the birth date and image path are
        // stored as plain text.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + AlumnoDbAdapter.C_TABLA + "( " + AlumnoDbAdapter.C_COLUMNA_ID +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + AlumnoDbAdapter.C_COLUMNA_NOMBRE + " TEXT NOT NULL, " +
                AlumnoDbAdapter.C_COLUMNA_APELLIDOP + " TEXT, " + AlumnoDbAdapter.C_COLUMNA_APELLIDOM + " TEXT, " +
                AlumnoDbAdapter.C_COLUMNA_FECHANAC + " TEXT, " +
                AlumnoDbAdapter.C_COLUMNA_PATHIMG + " TEXT" + ")");
        // Partescuerpo stores a drawable id in imagen, a raw sound id in sonido, a caption in
        // texto, and genero. Its name is written as literals here and in both seed inserts, while
        // onUpgrade empties it through PartesCuerpoDbAdapter.C_TABLA, so the two spellings must
        // stay equal or upgrades keep the old rows and add a second set.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "Partescuerpo" + "( " + "_id" +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + "imagen" + " INTEGER, " +
                "sonido" + " INTEGER, " + "texto" + " TEXT, " +
                "genero" + " TEXT" + ")");
        // ObjetosColores pairs an image id with a color name and a tipo. The seed below writes 8
        // colors with 7 rows each, 56 in all: per color, 1 'defecto', 1 'moustro' and 5 'figuras'.
        // ObjetosColoresDbAdapter filters on exactly these color and tipo spellings.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ObjetosColoresDbAdapter.C_TABLA + "( " + ObjetosColoresDbAdapter.C_COLUMNA_ID +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + " INTEGER, " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + " TEXT," + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + " TEXT" + ")");
        // Numeros gets 15 seed rows: 5 pictures with tipo 'dibujo', and 10 rows with tipo 'numero'
        // whose texto runs from 'Uno' to 'Diez'. NumerosDbAdapter compares callers' strings with
        // these texto values exactly, so a caption change must match the callers. Each INSERT
        // below writes many rows in one statement, with resource ids turned into decimal text by
        // String.valueOf and labels in single quotes; a label with an apostrophe would need it
        // doubled.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NumerosDbAdapter.C_TABLA + "( " + NumerosDbAdapter.C_COLUMNA_ID +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + NumerosDbAdapter.C_COLUMNA_IMAGEN + " INTEGER, " +
                 NumerosDbAdapter.C_COLUMNA_TEXTO + " TEXT, " +
                NumerosDbAdapter.C_COLUMNA_TIPO + " TEXT" + ")");

         //Inserts de base de datos

        db.execSQL("INSERT INTO " + NumerosDbAdapter.C_TABLA + " (" + NumerosDbAdapter.C_COLUMNA_IMAGEN + ", " +
                NumerosDbAdapter.C_COLUMNA_TEXTO + ", " + NumerosDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.abeja) + "," + "'Abejas'" + "," + "'dibujo'" + ")," +
                "(" +  String.valueOf(R.drawable.catarina) + "," + "'Catarinas'" + "," + "'dibujo'" + ")," +
                "(" +  String.valueOf(R.drawable.flor) + "," + "'Flores'" + "," + "'dibujo'" + ")," +
                "(" +  String.valueOf(R.drawable.grillo) + "," + "'Grillos'" + "," + "'dibujo'" + ")," +
                "(" +  String.valueOf(R.drawable.mariposa) + "," + "'Mariposas'" + "," + "'dibujo'" + ")," +
                "(" +  String.valueOf(R.drawable.uno) + "," + "'Uno'"+ "," + "'numero'" + ")," +
                "(" +  String.valueOf(R.drawable.dos) + "," + "'Dos'" + "," + "'numero'" + ")," +
                "(" +  String.valueOf(R.drawable.tres) + "," + "'Tres'" + "," + "'numero'" + ")," +
                "(" +  String.valueOf(R.drawable.cuatro) + "," + "'Cuatro'" + "," + "'numero'" + ")," +
                "(" +  String.valueOf(R.drawable.cinco) + "," + "'Cinco'" + "," + "'numero'" + ")," +
                "(" +  String.valueOf(R.drawable.seis) + "," + "'Seis'" + "," + "'numero'" + ")," +
                "(" +  String.valueOf(R.drawable.siete) + "," + "'Siete'"+ "," + "'numero'" +")," +
                "(" +  String.valueOf(R.drawable.ocho) + "," + "'Ocho'" + "," + "'numero'" + ")," +
                "(" +  String.valueOf(R.drawable.nueve) + "," + "'Nueve'" + "," + "'numero'" + ")," +
                "(" +  String.valueOf(R.drawable.diez) + "," + "'Diez'" + "," + "'numero'" + ")");
        // Inserts de colores
        //Amarillo
        db.execSQL("INSERT INTO " + ObjetosColoresDbAdapter.C_TABLA + " (" + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + ", " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + ", " + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.circuloamarillo) + "," + "'amarillo'" + "," + "'defecto'" + ")," +
                "(" +  String.valueOf(R.drawable.moustroamarillo) + "," + "'amarillo'" + "," + "'moustro'" + ")," +
                "(" +  String.valueOf(R.drawable.coneamarillo) + "," + "'amarillo'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.estreamarilla) + "," + "'amarillo'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.lunaamarilla) + "," + "'amarillo'" + "," + "'figuras'" +")," +
                "(" +  String.valueOf(R.drawable.pentaamarillo) + "," + "'amarillo'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.trianguloamarillo) + "," + "'amarillo'" + "," + "'figuras'" +")");
        //Azul
        db.execSQL("INSERT INTO " + ObjetosColoresDbAdapter.C_TABLA + " (" + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + ", " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + ", " + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.circuloazul) + "," + "'azul'" + "," + "'defecto'" + ")," +
                "(" +  String.valueOf(R.drawable.moustroazul) + "," + "'azul'" + "," + "'moustro'" + ")," +
                "(" +  String.valueOf(R.drawable.cuadradoazul) + "," + "'azul'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.equisazul) + "," + "'azul'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.octeazul) + "," + "'azul'" + "," + "'figuras'" +")," +
                "(" +  String.valueOf(R.drawable.rombitoazul) + "," + "'azul'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.trianguloazul) + "," + "'azul'" + "," + "'figuras'" +")");
        //Cafe
        db.execSQL("INSERT INTO " + ObjetosColoresDbAdapter.C_TABLA + " (" + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + ", " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + ", " + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.circulocafe) + "," + "'cafe'" + "," + "'defecto'" + ")," +
                "(" +  String.valueOf(R.drawable.moustrocafe) + "," + "'cafe'" + "," + "'moustro'" + ")," +
                "(" +  String.valueOf(R.drawable.deltoidecafe) + "," + "'cafe'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.octecafe) + "," + "'cafe'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.conecafe) + "," + "'cafe'" + "," + "'figuras'" +")," +
                "(" +  String.valueOf(R.drawable.rombitocafe) + "," + "'cafe'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.trianguloelipticocafe) + "," + "'cafe'" + "," + "'figuras'" +")");
        //Morado
        db.execSQL("INSERT INTO " + ObjetosColoresDbAdapter.C_TABLA + " (" + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + ", " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + ", " + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.circulomorado) + "," + "'morado'" + "," + "'defecto'" + ")," +
                "(" +  String.valueOf(R.drawable.moustromorado) + "," + "'morado'" + "," + "'moustro'" + ")," +
                "(" +  String.valueOf(R.drawable.lunamorada) + "," + "'morado'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.pentagonomorado) + "," + "'morado'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.rombototalmorado) + "," + "'morado'" + "," + "'figuras'" +")," +
                "(" +  String.valueOf(R.drawable.triangulomorado) + "," + "'morado'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.triangulorectanguloverdemorado) + "," + "'morado'" + "," + "'figuras'" +")");
        //Verde
        db.execSQL("INSERT INTO " + ObjetosColoresDbAdapter.C_TABLA + " (" + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + ", " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + ", " + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.circuloverde) + "," + "'verde'" + "," + "'defecto'" + ")," +
                "(" +  String.valueOf(R.drawable.moustroverde) + "," + "'verde'" + "," + "'moustro'" + ")," +
                "(" +  String.valueOf(R.drawable.cuadradoverde) + "," + "'verde'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.equisverde) + "," + "'verde'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.octegonoverde) + "," + "'verde'" + "," + "'figuras'" +")," +
                "(" +  String.valueOf(R.drawable.octeequisverde) + "," + "'verde'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.rectanguloverde) + "," + "'verde'" + "," + "'figuras'" +")");
        //Naranja
        db.execSQL("INSERT INTO " + ObjetosColoresDbAdapter.C_TABLA + " (" + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + ", " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + ", " + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.circulonaranja) + "," + "'naranja'" + "," + "'defecto'" + ")," +
                "(" +  String.valueOf(R.drawable.moustronaranja) + "," + "'naranja'" + "," + "'moustro'" + ")," +
                "(" +  String.valueOf(R.drawable.cuadradonaranja) + "," + "'naranja'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.lagrimanaranja) + "," + "'naranja'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.pentagononaranja) + "," + "'naranja'" + "," + "'figuras'" +")," +
                "(" +  String.valueOf(R.drawable.triangulonaranja) + "," + "'naranja'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.triangulorectangulonaranja) + "," + "'naranja'" + "," + "'figuras'" +")");
        //Rojo
        db.execSQL("INSERT INTO " + ObjetosColoresDbAdapter.C_TABLA + " (" + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + ", " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + ", " + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.circulorojo) + "," + "'rojo'" + "," + "'defecto'" + ")," +
                "(" +  String.valueOf(R.drawable.moustrorojo) + "," + "'rojo'" + "," + "'moustro'" + ")," +
                "(" +  String.valueOf(R.drawable.equisrojo) + "," + "'rojo'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.cubosfajo) + "," + "'rojo'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.cuadradosrojo) + "," + "'rojo'" + "," + "'figuras'" +")," +
                "(" +  String.valueOf(R.drawable.rectanguloojo) + "," + "'rojo'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.rombototalrojo) + "," + "'rojo'" + "," + "'figuras'" +")");
        //Rosa
        db.execSQL("INSERT INTO " + ObjetosColoresDbAdapter.C_TABLA + " (" + ObjetosColoresDbAdapter.C_COLUMNA_IMAGEN + ", " +
                ObjetosColoresDbAdapter.C_COLUMNA_COLOR + ", " + ObjetosColoresDbAdapter.C_COLUMNA_TIPO + ") VALUES " +
                "(" + String.valueOf(R.drawable.circulorosa) + "," + "'rosa'" + "," + "'defecto'" + ")," +
                "(" +  String.valueOf(R.drawable.moustrorosita) + "," + "'rosa'" + "," + "'moustro'" + ")," +
                "(" +  String.valueOf(R.drawable.octerosa) + "," + "'rosa'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.elipserosa) + "," + "'rosa'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.palomarosa) + "," + "'rosa'" + "," + "'figuras'" +")," +
                "(" +  String.valueOf(R.drawable.trianguloojo1) + "," + "'rosa'" + "," + "'figuras'" + ")," +
                "(" +  String.valueOf(R.drawable.trianguloojo3) + "," + "'rosa'" + "," + "'figuras'" +")");
        //INSERT DE PARTES DEL CUERPO

        db.execSQL("INSERT INTO " + "Partescuerpo" + " (" + "imagen" + ", " +
                "sonido" + ", " + "texto" + ", " +
                "genero" + ") VALUES " +
                "(" + String.valueOf(R.drawable.cabeza_nina) + "," + String.valueOf(R.raw.cabeza) + "," + "'Cabeza'" + "," + "'niña'" + ")," +
                "(" +  String.valueOf(R.drawable.boca_nina) + "," + String.valueOf(R.raw.boca)+ "," + "'Boca'" + "," + "'niña'" + ")," +
                "(" +  String.valueOf(R.drawable.brazo_nina) + "," + String.valueOf(R.raw.brazo) + "," + "'Brazo'" + "," + "'niña'" + ")," +
                "(" +  String.valueOf(R.drawable.mano_nina) + "," + String.valueOf(R.raw.mano) + "," + "'Mano'" + "," + "'niña'" + ")," +
                "(" +  String.valueOf(R.drawable.nariz_nina) + "," + String.valueOf(R.raw.nariz) + "," + "'Nariz'" + "," + "'niña'" + ")," +
                "(" +  String.valueOf(R.drawable.ojo_nina) + "," + String.valueOf(R.raw.ojos) + "," + "'Ojos'" + "," + "'niña'" + ")," +
                "(" +  String.valueOf(R.drawable.oreja_nina) + "," + String.valueOf(R.raw.oreja) + "," + "'Oreja'" + "," + "'niña'" + ")," +
                "(" +  String.valueOf(R.drawable.pie_nina) + "," + String.valueOf(R.raw.pie) + "," + "'Pie'" + ","  + "'niña'" +  ")," +
                "(" +  String.valueOf(R.drawable.pierna_nina) + "," + String.valueOf(R.raw.pierna) + "," + "'Pierna'" + "," + "'niña'" +  ")");
        // Second batch, with genero 'niño'. It has the same 9 captions and the same raw sound ids
        // as the 'niña' rows, paired with the boy drawables, so a body part sounds the same
        // whichever figure was chosen. These 9 rows get _id values after the 9 'niña' rows because
        // AUTOINCREMENT follows insert order. The genero strings equal those
        // SelCuerpoHumanoActivity sends as "modo".
        db.execSQL("INSERT INTO " + "Partescuerpo" + " (" + "imagen" + ", " +
                "sonido" + ", " + "texto" + ", " +
                "genero" + ") VALUES " +
                "(" + String.valueOf(R.drawable.cabeza_nino) + "," + String.valueOf(R.raw.cabeza) + "," + "'Cabeza'" + "," + "'niño'" + ")," +
                "(" +  String.valueOf(R.drawable.boca_nino) + "," + String.valueOf(R.raw.boca)+ "," + "'Boca'" + "," + "'niño'" + ")," +
                "(" +  String.valueOf(R.drawable.brazo_nino) + "," + String.valueOf(R.raw.brazo) + "," + "'Brazo'" + "," + "'niño'" + ")," +
                "(" +  String.valueOf(R.drawable.mano_nino) + "," + String.valueOf(R.raw.mano) + "," + "'Mano'" + "," + "'niño'" + ")," +
                "(" +  String.valueOf(R.drawable.nariz_nino) + "," + String.valueOf(R.raw.nariz) + "," + "'Nariz'" + "," + "'niño'" + ")," +
                "(" +  String.valueOf(R.drawable.ojo_nino) + "," + String.valueOf(R.raw.ojos) + "," + "'Ojos'" + "," + "'niño'" + ")," +
                "(" +  String.valueOf(R.drawable.oreja_nino) + "," + String.valueOf(R.raw.oreja) + "," + "'Oreja'" + "," + "'niño'" + ")," +
                "(" +  String.valueOf(R.drawable.pie_nino) + "," + String.valueOf(R.raw.pie) + "," + "'Pie'" + ","  + "'niño'" +  ")," +
                "(" +  String.valueOf(R.drawable.pierna_nino) + "," + String.valueOf(R.raw.pierna) + "," + "'Pierna'" + "," + "'niño'" +  ")");
    }

    /**
     * Called when version plus versionCode is raised above the stored value. The seed rows are
     * written again with this build's R ids; Alumno keeps its rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows are deleted and the tables kept, so the CREATE statements in onCreate are skipped
        // and only the INSERTs run. DELETE FROM does not reset the AUTOINCREMENT counters kept in
        // sqlite_sequence, so the new seed rows get higher _id values than before, and any seed
        // _id held elsewhere stops matching a row.
        db.execSQL("DELETE FROM " + NumerosDbAdapter.C_TABLA);
        db.execSQL("DELETE FROM " + ObjetosColoresDbAdapter.C_TABLA);
        db.execSQL("DELETE FROM " + PartesCuerpoDbAdapter.C_TABLA);
        // Runs inside the transaction SQLiteOpenHelper opened for the upgrade, so a failing INSERT
        // also restores the deleted rows.
        onCreate(db);
    }

    /**
     * An older build installed over a newer one needs its own R ids too.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws, so without this override an older build
        // could not open the file at all.
        onUpgrade(db, oldVersion, newVersion);
    }
}
