/*
 * Robolectric tests of the body parts game for both figures: imageButton9 with its _nina drawables
 * and imageButton8 with its _nino ones. They cover the nine-part grid, dragging four parts onto
 * their places, a drop in the wrong place, and the way back to home.
 */
package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The body parts game: the parts of each figure and placing them.
 */
@RunWith(RobolectricTestRunner.class)
public class CuerpoHumanoTest {

    @Before
    public void setUp() {
        Host.knowAllSounds();
    }

    /** From home through the game's button and the figure's button to the parts screen. */
    private PartesCuerpoActivity partes(MainHomeActivity home, int figura) {
        // imageButton2 on home opens the figure choice; the figure's own button then opens its
        // parts screen.
        SelCuerpoHumanoActivity sel = Host.juego(home, R.id.imageButton2);
        sel.findViewById(figura).performClick();
        return Host.next(sel);
    }

    @Test
    public void partes_muestraLasNuevePartesDeLaFigura_yUnToqueSuenaYLaMuestraGrande() {
        MainHomeActivity home = Host.home();
        int[][] figuras = {{R.id.imageButton9, R.drawable.brazo_nina}, {R.id.imageButton8, R.drawable.brazo_nino}};
        for (int[] figura : figuras) {
            PartesCuerpoActivity partes = partes(home, figura[0]);
            GridView grid = (GridView) partes.findViewById(R.id.grid);
            assertEquals(9, grid.getAdapter().getCount());

            // Position 2 of the grid is the arm, matching the third of the seeded parts.
            View brazo = grid.getAdapter().getView(2, null, grid);
            assertEquals("Brazo", ((TextView) brazo.findViewById(R.id.grid_item_label)).getText().toString());
            // performItemClick runs the grid's item listener directly with the view built just
            // above.
            grid.performItemClick(brazo, 2, 0);
            ImageView grande = (ImageView) partes.findViewById(R.id.imageView2);
            assertEquals(figura[1], shadowOf(grande.getDrawable()).getCreatedFromResId());
            assertEquals(Host.sonido(R.raw.brazo), Host.sonando(partes.mp));
            // Both which sound was chosen and that it is actually playing are checked.
            assertTrue(partes.mp.isPlaying());
        }
    }

    @Test
    public void colocarLasCuatroPartes_llevaAlFinal_ySalirVuelveAlInicio() {
        MainHomeActivity home = Host.home();
        // Each row holds the figure's button, the ordering screen's forward button, then four
        // pairs of a part view and its place view.
        int[][] figuras = {
                {R.id.imageButton9, R.id.imageButtonad, R.id.imageView8, R.id.imageView4, R.id.imageView9, R.id.imageView5,
                        R.id.imageView10, R.id.imageView6, R.id.imageView11, R.id.imageView7},
                {R.id.imageButton8, R.id.imageButtonadnino, R.id.imageView8nino, R.id.imageView4nino, R.id.imageView9nino,
                        R.id.imageView5nino, R.id.imageView10nino, R.id.imageView6nino, R.id.imageView11nino, R.id.imageView7nino}};
        for (int[] figura : figuras) {
            PartesCuerpoActivity partes = partes(home, figura[0]);
            Host.click(partes, R.string.adelante);
            Activity ordenar = Host.next(partes);
            View adelante = ordenar.findViewById(figura[1]);
            // i walks the pairs from index 2; the forward button is checked hidden before each
            // drop, so it can only appear after the fourth.
            for (int i = 2; i < figura.length; i += 2) {
                assertEquals(View.INVISIBLE, adelante.getVisibility());
                // A part dropped on its own place disappears from where it was dragged.
                Host.drop(ordenar, figura[i], figura[i + 1]);
                assertEquals(View.INVISIBLE, ordenar.findViewById(figura[i]).getVisibility());
            }
            assertEquals(View.VISIBLE, adelante.getVisibility());

            adelante.performClick();
            FinalCuerpoActivity fin = Host.next(ordenar);
            Host.click(fin, R.string.salir);
            Intent inicio = shadowOf(fin).getNextStartedActivity();
            assertEquals(MainHomeActivity.class.getName(), inicio.getComponent().getClassName());
            // CLEAR_TOP returns to the existing home screen, and the final screen finishes as
            // well.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
            assertTrue(fin.isFinishing());
        }
    }

    @Test
    public void unaParteSoltadaEnOtroLugar_noCuenta() {
        PartesCuerpoActivity partes = partes(Host.home(), R.id.imageButton9);
        Host.click(partes, R.string.adelante);
        OrdenarPartesActivity ordenar = Host.next(partes);

        // imageView8 dropped on imageView5, the place that belongs to imageView9, is refused: the
        // part stays visible and the place keeps no drawable.
        Host.drop(ordenar, R.id.imageView8, R.id.imageView5);
        assertEquals(View.VISIBLE, ordenar.findViewById(R.id.imageView8).getVisibility());
        assertNull(((ImageView) ordenar.findViewById(R.id.imageView5)).getDrawable());

        // The other three placed make three, not four: the forward button stays hidden.
        Host.drop(ordenar, R.id.imageView9, R.id.imageView5);
        Host.drop(ordenar, R.id.imageView10, R.id.imageView6);
        Host.drop(ordenar, R.id.imageView11, R.id.imageView7);
        assertEquals(View.INVISIBLE, ordenar.findViewById(R.id.imageButtonad).getVisibility());
    }
}
