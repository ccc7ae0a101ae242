/*
 * Robolectric tests that drive the start screen, the about popup and the home screen through Host
 * helpers. They check views, the intents each screen starts and the stored preferences. The first
 * test shows the launch choosing a screen by whether a student exists. The others begin from a
 * home screen that shows the saved student "Ana López".
 */
package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valteren.desarrollointelectual.basededatos.Preferencias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start of the app, the about popup and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() {
        Host.knowAllSounds();
    }

    @Test
    public void primerInicio_muestraRegistroEInfo_yConAlumnoLaListaDePerfiles() {
        Activity main = Host.launch();
        assertTrue(main instanceof MainActivity);
        assertEquals("Info", ((Button) main.findViewById(R.id.infomain)).getText().toString());
        // The click is checked through the intent it records, since Robolectric's shadow notes
        // started activities instead of running them.
        Host.click(main, R.string.registrar);
        assertEquals(RegistroActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Host.guardarAlumno("Ana", "López");
        // A launch after a student exists lands on the profile list instead of the start screen.
        assertTrue(Host.launch() instanceof PerfilActivity);
    }

    @Test
    public void info_abreElPopupYCerrarLoCierra_enElPrincipalYEnElInicio() {
        Activity main = Host.launch();
        Activity home = Host.home();
        for (View info : new View[]{main.findViewById(R.id.infomain), home.findViewById(R.id.infomainhome)}) {
            info.performClick();
            // Read from the application's shadow, which keeps the latest popup shown, so each pass
            // checks the popup its own info button opened.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(R.id.cerrarbutton).performClick();
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void inicio_muestraAlAlumno_laCajaMuestraLosJuegos_yAtrasVuelveALaLista() {
        MainHomeActivity home = Host.home();
        assertEquals("Ana López", ((TextView) home.findViewById(R.id.nombrehome)).getText().toString());
        ImageView foto = (ImageView) home.findViewById(R.id.imagenperfilhome);
        assertEquals(R.mipmap.ic_launcher, shadowOf(foto.getDrawable()).getCreatedFromResId());

        View caja = home.findViewById(R.id.imageButton4);
        int[] juegos = {R.id.imageButton2, R.id.imageButton3, R.id.imageButton5, R.id.imageButton6};
        // Two clicks on the box: the first shows the four game buttons, the second makes them
        // INVISIBLE again.
        for (int visibilidad : new int[]{View.VISIBLE, View.INVISIBLE}) {
            caja.performClick();
            for (int juego : juegos) {
                assertEquals(visibilidad, home.findViewById(juego).getVisibility());
            }
        }

        Host.click(home, R.string.atras);
        // Going back resets the chosen student id to 0 before the profile list is started.
        assertEquals(0L, (long) new Preferencias(home).getAlumnoId());
        assertTrue(Host.next(home) instanceof PerfilActivity);
    }
}
