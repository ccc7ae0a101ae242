/*
 * Opens the values game from the home screen, taps each of its six value buttons and checks the
 * video screen each one starts. The WebView must load exactly the address passed in the "video"
 * extra, under the embed prefix and with JavaScript on. The six addresses must all differ, and
 * back finishes each video and, at the end, the values screen.
 */
package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * The values game: each value's button plays its own video.
 */
@RunWith(RobolectricTestRunner.class)
public class ValoresTest {

    @Before
    public void setUp() {
        Host.knowAllSounds();
    }

    @Test
    public void cadaValorAbreSuVideo_yAtrasVuelve() {
        ValoresActivity valores = Host.juego(Host.home(), R.id.imageButton6);

        int[] botones = {R.string.alegria, R.string.amabilidad, R.string.generosidad, R.string.honestidad,
                R.string.respeto, R.string.tolerancia};
        Set<String> direcciones = new HashSet<>();
        for (int boton : botones) {
            Host.click(valores, boton);
            // Each round takes its own started intent off the queue, so the next round reads only
            // the video its button asked for.
            VerVideoActivity video = Host.next(valores);
            WebView web = (WebView) video.findViewById(R.id.webview);
            String direccion = shadowOf(web).getLastLoadedUrl();
            assertEquals(video.getIntent().getStringExtra("video"), direccion);
            assertTrue(direccion, direccion.startsWith("https://www.youtube.com/embed/"));
            assertTrue(web.getSettings().getJavaScriptEnabled());
            direcciones.add(direccion);

            // Back finishes the video screen; the values screen underneath takes the next tap.
            video.onBackPressed();
            assertTrue(video.isFinishing());
        }
        // Six distinct addresses mean no two buttons share a video.
        assertEquals(6, direcciones.size());

        Host.click(valores, R.string.atras);
        assertTrue(valores.isFinishing());
    }
}
