/*
 * Drives the numbers game from the home screen, through its play screen, into three questions
 * answered right, wrong and right, and then checks the end screen's stars and buttons. Each answer
 * goes through responder. It works out the right word from how many pictures the question shows
 * and clicks a matching or a non-matching option. It then checks the sound that option plays,
 * follows the app to its next screen, and checks that the old screen's player is released once
 * that screen is destroyed.
 */
package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;
import java.util.List;

/**
 * The numbers game: three questions, then one gold star per right answer.
 */
@RunWith(RobolectricTestRunner.class)
public class NumerosTest {

    /**
     * Index n-1 holds the word for n, so a question with 4 pictures expects "Cuatro"; a count of 0
     * or above 10 would throw when looked up.
     */
    private static final List<String> NUMEROS = Arrays.asList("Uno", "Dos", "Tres", "Cuatro", "Cinco", "Seis", "Siete",
            "Ocho", "Nueve", "Diez");

    @Before
    public void setUp() {
        // Gives every data source the same media info, so any sound a screen loads can be played
        // by the shadow player.
        Host.knowAllSounds();
    }

    /** Answers the question right or wrong and returns the screen that comes next. */
    private Activity responder(NumerosActivity numeros, boolean bien) {
        // The first grid shows the pictures to count; its item count is the answer, and the second
        // grid holds the options.
        int cuantas = ((GridView) numeros.findViewById(R.id.gridView)).getAdapter().getCount();
        String correcto = NUMEROS.get(cuantas - 1);
        GridView opciones = (GridView) numeros.findViewById(R.id.gridView2);
        assertEquals(3, opciones.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // The adapter builds a fresh row here only to read its label and to hand it to
            // performItemClick.
            View opcion = opciones.getAdapter().getView(i, null, opciones);
            String texto = ((TextView) opcion.findViewById(R.id.grid2_item_label)).getText().toString();
            // Clicks the first option whose match with the right word equals bien: with right word
            // "Dos", options Uno, Dos, Tres and bien false, it clicks Uno at index 0.
            if (texto.equals(correcto) == bien) {
                opciones.performItemClick(opcion, i, 0);
                // The lowercased word names the raw sound, so "Dos" must play "dos".
                assertEquals(Host.sonido(texto.toLowerCase()), Host.sonando(numeros.mp));
                assertTrue(numeros.isFinishing());
                // next must come before liberado, because liberado destroys the screen whose
                // started intent next reads.
                Activity siguiente = Host.next(numeros);
                assertTrue(Host.liberado(numeros, numeros.mp));
                return siguiente;
            }
        }
        // Reached only when none of the three options falls on the wanted side.
        throw new AssertionError("no option " + (bien ? "is " : "is not ") + correcto);
    }

    @Test
    public void tresPreguntas_dosBien_danDosEstrellasDeOro() {
        PlayNumerosActivity play = Host.juego(Host.home(), R.id.imageButton5);
        Host.click(play, R.string.jugar);
        NumerosActivity numeros = Host.next(play);

        String pregunta = ((TextView) numeros.findViewById(R.id.texto)).getText().toString();
        // The second word of the question names the picture, so "¿Cuántas Flores son?" gives
        // "flores" and the sound "cuantasflores".
        assertTrue(pregunta, pregunta.matches("¿Cuántas (Abejas|Catarinas|Flores|Grillos|Mariposas) son\\?"));
        String dibujo = pregunta.split(" ")[1].toLowerCase();
        assertEquals(Host.sonido("cuantas" + dibujo), Host.sonando(numeros.mp));

        numeros = (NumerosActivity) responder(numeros, true);
        numeros = (NumerosActivity) responder(numeros, false);
        // The screen after the third answer is still a NumerosActivity, which finishes at once and
        // hands on to the end screen.
        NumerosActivity cuarta = (NumerosActivity) responder(numeros, true);
        assertTrue(cuarta.isFinishing());
        FinNumerosActivity fin = Host.next(cuarta);

        // Two right answers out of three give gold, gold and gray, matched in order to the three
        // star views.
        int[] estrellas = {R.drawable.gold_star, R.drawable.gold_star, R.drawable.gray_star};
        int[] vistas = {R.id.imageView36, R.id.imageView37, R.id.imageView38};
        for (int i = 0; i < 3; i++) {
            ImageView estrella = (ImageView) fin.findViewById(vistas[i]);
            assertEquals(estrellas[i], shadowOf(estrella.getDrawable()).getCreatedFromResId());
        }

        // getIntExtra falls back to 0, so the check for 1 also proves that the extra is present.
        Host.click(fin, R.string.repetir);
        Intent repetir = shadowOf(fin).getNextStartedActivity();
        assertEquals(NumerosActivity.class.getName(), repetir.getComponent().getClassName());
        assertEquals(1, repetir.getIntExtra("Pantalla", 0));
        // The repeat intent was already taken off the queue, so this reads the one the menu button
        // started.
        Host.click(fin, R.string.menu);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Host.liberado(play, play.mp));
    }
}
