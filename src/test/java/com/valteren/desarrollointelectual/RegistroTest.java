/*
 * Covers the student form in three modes: new, opened by the first screen's register button; view,
 * item 0 of the profile list's long-press dialog; and edit, item 1 of that dialog. Saving finishes
 * the form with a result. The tests hand that result to the screen that opened the form with
 * Host.devolver, and only then check the list, the stored student and the home screen.
 */
package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteren.desarrollointelectual.modelos.Alumno;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * The student's form: registering, seeing and editing a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

    @Before
    public void setUp() {
        Host.knowAllSounds();
    }

    private static void escribir(Activity registro, int campo, String texto) {
        campo(registro, campo).setText(texto);
    }

    private static EditText campo(Activity registro, int campo) {
        return (EditText) registro.findViewById(campo);
    }

    /** The register button of the first screen opens an empty form. */
    private static RegistroActivity formularioNuevo(MainActivity main) {
        Host.click(main, R.string.registrar);
        return Host.next(main);
    }

    /** Long press on the list's row, then the dialog's option. */
    private static RegistroActivity opcion(PerfilActivity perfil, int fila, int opcion) {
        // The press outlasts the long-press timeout by 100 ms, so the dialog opens; the chosen
        // item then starts the form.
        Host.tocarFila(perfil, fila, ViewConfiguration.getLongPressTimeout() + 100);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(opcion);
        return Host.next(perfil);
    }

    @Test
    public void registrarConFoto_loMuestraEnLaListaYEnElInicio() {
        // No student is stored yet, so the launch lands on the first screen with its register
        // button.
        MainActivity main = (MainActivity) Host.launch();
        RegistroActivity registro = formularioNuevo(main);
        escribir(registro, R.id.nombre, "Ana");
        escribir(registro, R.id.apellidop, "López");
        escribir(registro, R.id.apellidom, "Ruiz");
        escribir(registro, R.id.fechanac, "01/02/2019");

        // The photo button asks for a camera capture. The test stands in for the camera by
        // returning a 40×30 red bitmap under the "data" extra with RESULT_OK.
        Host.click(registro, R.string.perfil_tomar_foto);
        Intent camara = shadowOf(registro).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
        Bitmap miniatura = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        miniatura.eraseColor(Color.RED);
        shadowOf(registro).receiveResult(camara, Activity.RESULT_OK, new Intent().putExtra("data", miniatura));

        Host.click(registro, R.string.perfil_guardar);
        // Saving ends the form with RESULT_OK, which devolver passes to the first screen; that
        // screen then opens the profile list.
        assertEquals(Activity.RESULT_OK, shadowOf(registro).getResultCode());
        Host.devolver(main, registro);
        PerfilActivity perfil = Host.next(main);
        assertEquals("Ana López", Host.nombreEnFila(perfil, 0));

        // The only student saved in this test gets id 1.
        Alumno ana = Alumno.find(perfil, 1L);
        assertEquals("Ruiz", ana.getApellidoM());
        assertEquals("01/02/2019", ana.getFechaNac());
        // The photo is written to a file and only its path is stored with the student.
        assertTrue(new File(ana.getPathImg()).exists());

        Host.tocarFila(perfil, 0, 10);
        MainHomeActivity home = Host.next(perfil);
        assertEquals("Ana López", ((TextView) home.findViewById(R.id.nombrehome)).getText().toString());
        Bitmap foto = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.imagenperfilhome)).getDrawable()).getBitmap();
        // Width 40 and a red centre pixel at (20, 15) show that the home screen shows the bitmap
        // the camera handed back.
        assertEquals(40, foto.getWidth());
        assertEquals(Color.RED, foto.getPixel(20, 15));
    }

    @Test
    public void unNombreVacio_noSeGuarda() {
        RegistroActivity registro = formularioNuevo((MainActivity) Host.launch());
        // A name of only spaces counts as empty: the field shows an error, the form stays open and
        // no student is stored.
        escribir(registro, R.id.nombre, "  ");
        escribir(registro, R.id.apellidop, "López");

        Host.click(registro, R.string.perfil_guardar);
        assertNotNull(campo(registro, R.id.nombre).getError());
        assertFalse(registro.isFinishing());
        assertFalse(new Alumno(registro).existenAlumnos());
    }

    @Test
    public void verPerfil_muestraLoGuardadoSinPoderCambiarlo() {
        Alumno ana = Host.guardarAlumno("Ana", "López");
        ana.setApellidoM("Ruiz");
        ana.setFechaNac("01/02/2019");
        // The maternal surname and birth date are set outside guardarAlumno, then saved again.
        ana.save();
        RegistroActivity registro = opcion((PerfilActivity) Host.launch(), 0, 0);

        String[] valores = {"Ana", "López", "Ruiz", "01/02/2019"};
        int[] campos = {R.id.nombre, R.id.apellidop, R.id.apellidom, R.id.fechanac};
        for (int i = 0; i < campos.length; i++) {
            assertEquals(valores[i], campo(registro, campos[i]).getText().toString());
            // View mode shows every stored value in a disabled field and hides the save button.
            assertFalse(campo(registro, campos[i]).isEnabled());
        }
        assertEquals(View.GONE, registro.findViewById(R.id.guardar).getVisibility());
    }

    @Test
    public void modificarPerfil_guardaLosCambios_yLaListaLosMuestra() {
        Host.guardarAlumno("Ana", "López");
        PerfilActivity perfil = (PerfilActivity) Host.launch();
        // Edit mode fills the form with the stored values, which the test then changes.
        RegistroActivity registro = opcion(perfil, 0, 1);
        assertEquals("Ana", campo(registro, R.id.nombre).getText().toString());
        escribir(registro, R.id.apellidop, "Sánchez");

        Host.click(registro, R.string.perfil_guardar);
        // The list rereads the student once the edit form's result reaches it; nombreEnFila lets
        // it lay out anew.
        Host.devolver(perfil, registro);
        assertEquals("Ana Sánchez", Host.nombreEnFila(perfil, 0));
        assertEquals("Sánchez", Alumno.find(perfil, 1L).getApellidoP());
    }
}
