/*
 * Robolectric tests that walk the colours game for blue, from the home screen's box to the colours
 * screen and then the monsters screen. They read each ImageView's drawable resource id to tell the
 * figures apart, instead of assuming which view holds which figure. Drags, clicks and the expected
 * sounds go through Host.
 */
package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The colours game: the figures of a colour into the box and its monsters.
 */
@RunWith(RobolectricTestRunner.class)
public class ColoresTest {

    /**
     * The five blue figure drawables that may fill the colours screen's ten slots; the blue circle
     * on the box is not among them.
     */
    private static final List<Integer> FIGURAS_AZULES = Arrays.asList(R.drawable.cuadradoazul, R.drawable.equisazul,
            R.drawable.octeazul, R.drawable.rombitoazul, R.drawable.trianguloazul);

    @Before
    public void setUp() {
        Host.knowAllSounds();
    }

    private static int imagen(View view) {
        // The cast means only ImageViews may be passed; the id returned is the resource their
        // drawable was created from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** From home through the box and the colours button to the blue button's figures. */
    private OrdenarColoresActivity figurasAzules() {
        // imageButton3 on home opens the colour choice, and imageButton14 there picks blue, as the
        // blue drawables checked next confirm.
        SelColoresActivity sel = Host.juego(Host.home(), R.id.imageButton3);
        sel.findViewById(R.id.imageButton14).performClick();
        return Host.next(sel);
    }

    @Test
    public void lasCincoFigurasDelColorEnLaCaja_abrenLosMonstruos() {
        OrdenarColoresActivity colores = figurasAzules();
        assertEquals(R.drawable.circuloazul, imagen(colores.findViewById(R.id.imagencaja)));
        assertEquals(R.drawable.moustroazul, imagen(colores.findViewById(R.id.imagenmono)));
        assertEquals(Host.sonido(R.raw.guardaazul), Host.sonando(colores.mp));

        List<Integer> azules = new ArrayList<>();
        List<Integer> otras = new ArrayList<>();
        for (int id : new int[]{R.id.imageView13, R.id.imageView14, R.id.imageView15, R.id.imageView16, R.id.imageView17,
                R.id.imageView18, R.id.imageView19, R.id.imageView20, R.id.imageView21, R.id.imageView22}) {
            (FIGURAS_AZULES.contains(imagen(colores.findViewById(id))) ? azules : otras).add(id);
        }
        // Exactly five of the ten slots hold blue figures; the other five hold figures of other
        // colours, and one of those is dropped below to show a refusal.
        assertEquals(5, azules.size());
        // A finger on a figure says its colour.
        for (int id : azules) {
            // A bare ACTION_DOWN at the current uptime is enough; no move or up follows, so the
            // colour's sound comes from the touch alone.
            long t = SystemClock.uptimeMillis();
            colores.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals(Host.sonido(R.raw.azul), Host.sonando(colores.mp));
        }

        Host.drop(colores, otras.get(0), R.id.imagencaja);
        assertEquals(View.VISIBLE, colores.findViewById(otras.get(0)).getVisibility());
        for (int id : azules) {
            // No screen starts before the last blue figure lands, which the null check before
            // every drop confirms.
            assertNull(shadowOf(colores).getNextStartedActivity());
            Host.drop(colores, id, R.id.imagencaja);
            assertEquals(View.INVISIBLE, colores.findViewById(id).getVisibility());
        }
        // The fifth blue drop starts the monsters screen, passing the colour as the lowercase
        // extra "color".
        Intent moustros = shadowOf(colores).getNextStartedActivity();
        assertEquals(OrdenarMoustrosColoresActivity.class.getName(), moustros.getComponent().getClassName());
        assertEquals("azul", moustros.getStringExtra("color"));

        // After the round, the forward button is visible and repeats the same start with the same
        // extra; back then finishes the screen.
        View adelante = colores.findViewById(R.id.ibordcoladel);
        assertEquals(View.VISIBLE, adelante.getVisibility());
        adelante.performClick();
        assertEquals("azul", shadowOf(colores).getNextStartedActivity().getStringExtra("color"));
        Host.click(colores, R.string.atras);
        assertTrue(colores.isFinishing());
    }

    @Test
    public void tocarLosCuatroMonstruosDelColor_llenaLosLugares_yVuelveALosColores() {
        OrdenarColoresActivity colores = figurasAzules();
        colores.findViewById(R.id.ibordcoladel).performClick();
        OrdenarMoustrosColoresActivity moustros = Host.next(colores);
        assertEquals(R.drawable.moustroazul, imagen(moustros.findViewById(R.id.imagenmoustro)));
        assertEquals(Host.sonido(R.raw.tocaazul), Host.sonando(moustros.mp));

        List<Integer> azules = new ArrayList<>();
        List<Integer> otros = new ArrayList<>();
        int[] fichas = {R.id.imageView23, R.id.imageView24, R.id.imageView25, R.id.imageView26, R.id.imageView27,
                R.id.imageView28, R.id.imageView29, R.id.imageView30, R.id.imageView31, R.id.imageView32, R.id.imageView33,
                R.id.imageView34};
        for (int id : fichas) {
            (imagen(moustros.findViewById(id)) == R.drawable.moustroazul ? azules : otros).add(id);
        }
        // Four of the twelve pieces are blue monsters, one for each of the four places.
        assertEquals(4, azules.size());

        moustros.findViewById(otros.get(0)).performClick();
        assertEquals(Host.sonido(R.raw.incorrecto), Host.sonando(moustros.mp));
        // A wrong piece plays the error sound and leaves the first place without a drawable.
        assertNull(((ImageView) moustros.findViewById(R.id.imagenmoustro1)).getDrawable());

        int[] lugares = {R.id.imagenmoustro1, R.id.imagenmoustro2, R.id.imagenmoustro3, R.id.imagenmoustro4};
        for (int i = 0; i < 4; i++) {
            moustros.findViewById(azules.get(i)).performClick();
            assertEquals(R.drawable.moustroazul, imagen(moustros.findViewById(lugares[i])));
            // Right pieces fill the places in order; the first three play the right-answer sound
            // and the fourth plays the congratulation.
            assertEquals(Host.sonido(i < 3 ? R.raw.correcto : R.raw.felicidades), Host.sonando(moustros.mp));
        }
        assertEquals(View.VISIBLE, moustros.findViewById(R.id.txtexcelente).getVisibility());
        for (int id : fichas) {
            // Once the round is done, all twelve pieces are dimmed to exactly half alpha.
            assertEquals(0.5f, moustros.findViewById(id).getAlpha(), 0f);
        }

        // The return waits on the main looper: it has not happened after 5000 ms but has after
        // 5600 ms, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(moustros.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(moustros.isFinishing());
        Intent sel = shadowOf(moustros).getNextStartedActivity();
        assertEquals(SelColoresActivity.class.getName(), sel.getComponent().getClassName());
        // CLEAR_TOP takes the stack back to the existing colour choice instead of stacking a new
        // copy on top of it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, sel.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(Host.liberado(moustros, moustros.mp));
    }
}
