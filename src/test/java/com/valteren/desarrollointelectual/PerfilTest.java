/*
 * Both tests store two students before launching, and the launch lands on the profile list, whose
 * rows follow the order of saving. A short touch on a row chooses that student, stores its id in
 * the preferences and opens the home screen, so the next launch skips the list. A long press opens
 * an options dialog; its third item asks for confirmation and then deletes both the row and the
 * stored student.
 */
package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.valteren.desarrollointelectual.basededatos.AlumnoDbAdapter;
import com.valteren.desarrollointelectual.basededatos.Preferencias;
import com.valteren.desarrollointelectual.modelos.Alumno;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile list: choosing a student and deleting one.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfilTest {

    @Before
    public void setUp() {
        Host.knowAllSounds();
    }

    @Test
    public void tocarUnAlumno_loEligeYAbreElInicio_yElSiguienteInicioVaDirecto() {
        Host.guardarAlumno("Ana", "López");
        long idLuis = Host.guardarAlumno("Luis", "Pérez").getId();
        PerfilActivity perfil = (PerfilActivity) Host.launch();
        assertEquals("Ana López", Host.nombreEnFila(perfil, 0));
        assertEquals("Luis Pérez", Host.nombreEnFila(perfil, 1));

        // Held 10 ms, far below the long-press timeout, so the list takes it as a tap.
        Host.tocarFila(perfil, 1, 10);
        assertEquals(idLuis, (long) new Preferencias(perfil).getAlumnoId());
        assertTrue(Host.next(perfil) instanceof MainHomeActivity);
        // With the id now stored, a fresh launch goes straight to the home screen, which shows the
        // chosen name.
        MainHomeActivity home = (MainHomeActivity) Host.launch();
        assertEquals("Luis Pérez", ((TextView) home.findViewById(R.id.nombrehome)).getText().toString());
    }

    @Test
    public void eliminarPerfil_quitaLaFila_yAvisa() {
        Host.guardarAlumno("Ana", "López");
        Alumno luis = Host.guardarAlumno("Luis", "Pérez");
        PerfilActivity perfil = (PerfilActivity) Host.launch();

        // Held 100 ms past the long-press timeout, so the row counts as long-pressed and the
        // options dialog opens.
        Host.tocarFila(perfil, 1, ViewConfiguration.getLongPressTimeout() + 100);
        AlertDialog opciones = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(opciones.isShowing());
        // Index 2 is the dialog's third entry, the one that leads to deletion.
        shadowOf(opciones).clickOnItem(2);
        AlertDialog confirmar = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(perfil.getString(R.string.perfil_eliminar_mensaje), shadowOf(confirmar).getMessage());
        confirmar.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work, so the toast and the list are updated before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(perfil.getString(R.string.perfil_eliminar_confirmacion), ShadowToast.getTextOfLatestToast());
        RecyclerView lista = (RecyclerView) perfil.findViewById(R.id.my_recycler_view);
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Ana López", Host.nombreEnFila(perfil, 0));
        // Ana remains, so students still exist while Luis's id is gone from the table.
        assertTrue(new Alumno(perfil).existenAlumnos());
        assertFalse(new AlumnoDbAdapter(perfil).exists(luis.getId()));
    }
}
