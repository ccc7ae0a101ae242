/*
 * Robolectric tests of the seeded game tables, read through the DbAdapter classes and the model
 * getters. They also cover two lifecycle cases: a rise in the app's version code must rewrite the
 * game rows while keeping students, and a closed adapter must reopen on its next query. Expected
 * values are drawable and raw resource ids, so a seeded row pointing at the wrong resource fails
 * here.
 */
package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valteren.desarrollointelectual.basededatos.AlumnoDbAdapter;
import com.valteren.desarrollointelectual.basededatos.CamDBHelper;
import com.valteren.desarrollointelectual.basededatos.NumerosDbAdapter;
import com.valteren.desarrollointelectual.basededatos.ObjetosColoresDbAdapter;
import com.valteren.desarrollointelectual.basededatos.PartesCuerpoDbAdapter;
import com.valteren.desarrollointelectual.modelos.Alumno;
import com.valteren.desarrollointelectual.modelos.Numeros;
import com.valteren.desarrollointelectual.modelos.ObjetosColores;
import com.valteren.desarrollointelectual.modelos.PartesCuerpo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The games' queries on the seeded database, read through the model classes.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDeDatosTest {

    /**
     * The Robolectric application context; every adapter in these tests is built from it and so
     * reaches the same database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colores_figurasDelColor_otrasAlAzar_ySusMonstruos() {
        ObjetosColoresDbAdapter db = new ObjetosColoresDbAdapter(context);

        ArrayList<ObjetosColores> objetos = db.getObjetos("rojo");
        // getObjetos gives just two rows for "rojo", the red circle first and the red monster
        // second, so the order is checked too.
        assertEquals(2, objetos.size());
        assertEquals(R.drawable.circulorojo, objetos.get(0).getImagen());
        assertEquals(R.drawable.moustrorojo, objetos.get(1).getImagen());

        ArrayList<ObjetosColores> figuras = db.getObjetosColores("rojo");
        assertEquals(5, figuras.size());
        for (ObjetosColores figura : figuras) {
            assertEquals("rojo", figura.getColor());
        }
        // Five rows, none of them red: the distractors beside the five red figures from
        // getObjetosColores.
        ArrayList<ObjetosColores> otras = db.getObjetosRandom("rojo");
        assertEquals(5, otras.size());
        for (ObjetosColores otra : otras) {
            assertNotEquals("rojo", otra.getColor());
        }

        assertEquals(R.drawable.moustrorosita, db.getMoustro("rosa").get(0).getImagen());
        ArrayList<ObjetosColores> moustros = db.getMoustrosRandom("rosa");
        // Seven monsters for "rosa", none of which may carry the colour asked for.
        assertEquals(7, moustros.size());
        for (ObjetosColores moustro : moustros) {
            assertNotEquals("rosa", moustro.getColor());
        }
        // A colour with no seeded rows yields an empty list, not null.
        assertTrue(db.getObjetosColores("blanco").isEmpty());
    }

    @Test
    public void numeros_elBienEsElDeEsaPalabra_yLosMalNuncaLoSon() {
        NumerosDbAdapter db = new NumerosDbAdapter(context);

        ArrayList<Numeros> bien = db.getNumeroBien("Tres");
        assertEquals(1, bien.size());
        assertEquals(R.drawable.tres, bien.get(0).getImagen());
        assertEquals("Tres", bien.get(0).getTexto());
        // The match on texto is case sensitive: "tres" finds nothing.
        assertTrue(db.getNumeroBien("tres").isEmpty());

        List<Integer> cifras = Arrays.asList(R.drawable.uno, R.drawable.dos, R.drawable.cuatro, R.drawable.cinco,
                R.drawable.seis, R.drawable.siete, R.drawable.ocho, R.drawable.nueve, R.drawable.diez);
        // Ten draws are made because the two wrong numbers are picked at random and a single draw
        // could miss a bad pick. The texto serves as the failure message when an image falls
        // outside the nine other digits.
        for (int vez = 0; vez < 10; vez++) {
            ArrayList<Numeros> mal = db.getNumerosMal("Tres");
            assertEquals(2, mal.size());
            for (Numeros numero : mal) {
                assertTrue(numero.getTexto(), cifras.contains(numero.getImagen()));
            }
        }

        ArrayList<Numeros> dibujo = db.getImagen();
        assertEquals(1, dibujo.size());
        // getImagen draws one counting picture, whose texto must be one of the five seeded names.
        assertTrue(Arrays.asList("Abejas", "Catarinas", "Flores", "Grillos", "Mariposas").contains(dibujo.get(0).getTexto()));
    }

    @Test
    public void partes_nuevePorFigura_conSusSonidos() {
        ArrayList<PartesCuerpo> partes = new PartesCuerpoDbAdapter(context).getPartes("niño");
        assertEquals(9, partes.size());
        int[][] esperadas = {{R.drawable.cabeza_nino, R.raw.cabeza}, {R.drawable.boca_nino, R.raw.boca},
                {R.drawable.brazo_nino, R.raw.brazo}, {R.drawable.mano_nino, R.raw.mano}, {R.drawable.nariz_nino, R.raw.nariz},
                {R.drawable.ojo_nino, R.raw.ojos}, {R.drawable.oreja_nino, R.raw.oreja}, {R.drawable.pie_nino, R.raw.pie},
                {R.drawable.pierna_nino, R.raw.pierna}};
        // Order matters: the nine parts come back as head, mouth, arm, hand, nose, eyes, ear,
        // foot, leg, each paired with its own sound.
        for (int i = 0; i < 9; i++) {
            assertEquals(esperadas[i][0], partes.get(i).getImagen());
            assertEquals(esperadas[i][1], partes.get(i).getSonido());
        }
        assertEquals("Pierna", partes.get(8).getTexto());
        // "nino" without the tilde matches no figure, so the key must be spelled with ñ.
        assertTrue(new PartesCuerpoDbAdapter(context).getPartes("nino").isEmpty());
        // ShadowCloseGuard collects warnings for resources dropped without a close; none may name
        // a Cursor, so each query must close what it opened.
        for (Throwable abierto : ShadowCloseGuard.getErrors()) {
            assertFalse(abierto.getMessage(), abierto.getMessage().contains("Cursor"));
        }
    }

    @Test
    public void unaActualizacionDeLaApp_escribeLosRecursosDeNuevo_yConservaLosAlumnos() {
        Host.guardarAlumno("Ana", "López");
        // The game tables as an older build with other R ids left them.
        SQLiteDatabase db = new CamDBHelper(context).getWritableDatabase();
        // Adding one to every stored id leaves rows that match no current resource, so the asserts
        // below pass only if the rows are written again.
        db.execSQL("UPDATE Numeros SET imagen = imagen + 1");
        db.execSQL("UPDATE ObjetosColores SET imagen = imagen + 1");
        db.execSQL("UPDATE Partescuerpo SET imagen = imagen + 1, sonido = sonido + 1");
        db.close();
        // The raised versionCode is what the next adapter must notice before it rewrites the game
        // tables.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode++;

        assertEquals(R.drawable.tres, new NumerosDbAdapter(context).getNumeroBien("Tres").get(0).getImagen());
        assertEquals(R.drawable.moustrorosita, new ObjetosColoresDbAdapter(context).getMoustro("rosa").get(0).getImagen());
        ArrayList<PartesCuerpo> partes = new PartesCuerpoDbAdapter(context).getPartes("niña");
        assertEquals(9, partes.size());
        assertEquals(R.drawable.cabeza_nina, partes.get(0).getImagen());
        assertEquals(R.raw.cabeza, partes.get(0).getSonido());
        // The student saved before the version change must survive the rewrite.
        assertTrue(new Alumno(context).existenAlumnos());
    }

    @Test
    public void unAdaptadorCerrado_abreOtraVezEnSuSiguienteConsulta() {
        AlumnoDbAdapter alumnos = new AlumnoDbAdapter(context).abrir();
        alumnos.cerrar();
        // Each adapter is queried after cerrar with no new abrir, so the query itself has to
        // reopen the database.
        assertFalse(alumnos.existenRegistros());
        NumerosDbAdapter numeros = new NumerosDbAdapter(context).abrir();
        numeros.cerrar();
        assertEquals(1, numeros.getNumeroBien("Tres").size());
        ObjetosColoresDbAdapter colores = new ObjetosColoresDbAdapter(context).abrir();
        colores.cerrar();
        assertEquals(5, colores.getObjetosColores("rojo").size());
        PartesCuerpoDbAdapter partes = new PartesCuerpoDbAdapter(context).abrir();
        partes.cerrar();
        assertEquals(9, partes.getPartes("niño").size());
    }
}
