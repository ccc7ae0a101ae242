package com.valteren.desarrollointelectual;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valteren.desarrollointelectual.basededatos.Preferencias;
import com.valteren.desarrollointelectual.modelos.Alumno;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Plays Android's part for the app under Robolectric: the media player stand-in knows every sound,
 * the launcher intent starts the app, and each activity that the app starts is built from its
 * intent.
 */
public final class Host {

    private Host() {
    }

    public static void knowAllSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Starts the app as the launcher does, then follows the screens that it hands on to. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next;
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        return activity;
    }

    /** Builds, creates and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that {@code from} asked for last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    /** Stores a student as the register form does. */
    public static Alumno guardarAlumno(String nombre, String apellidoP) {
        Alumno alumno = new Alumno(RuntimeEnvironment.getApplication());
        alumno.setNombre(nombre);
        alumno.setApellidoP(apellidoP);
        alumno.setPathImg("");
        alumno.save();
        return alumno;
    }

    /** A student stored and chosen before: the launch goes straight to the home screen. */
    public static MainHomeActivity home() {
        new Preferencias(RuntimeEnvironment.getApplication()).setAlumnoId(guardarAlumno("Ana", "López").getId());
        return (MainHomeActivity) launch();
    }

    /** Opens the home screen's box when it is closed, taps the game's button and starts its screen. */
    public static <T extends Activity> T juego(MainHomeActivity home, int boton) {
        if (home.findViewById(boton).getVisibility() != View.VISIBLE) {
            home.findViewById(R.id.imageButton4).performClick();
        }
        home.findViewById(boton).performClick();
        return next(home);
    }

    /** Taps the view of the activity that shows this string. */
    public static void click(Activity activity, int texto) {
        View view = find(activity.getWindow().getDecorView(), activity.getString(texto));
        assertNotNull("no view shows " + activity.getString(texto), view);
        view.performClick();
    }

    private static View find(View view, String texto) {
        if (view instanceof TextView && texto.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), texto);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drops the dragged view on the target, as Android hands a drop to the view under it. */
    public static void drop(Activity activity, int arrastrado, int destino) {
        DragEvent drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(activity.findViewById(arrastrado)).build();
        activity.findViewById(destino).dispatchDragEvent(drop);
    }

    /** What a player plays: compare with {@link #sonido(int)}. */
    public static DataSource sonando(MediaPlayer player) {
        return shadowOf(player).getDataSource();
    }

    /** Destroys the activity as Android does once it is left, and says whether the player is released. */
    public static boolean liberado(Activity activity, MediaPlayer player) {
        activity.getWindowManager().removeViewImmediate(activity.getWindow().getDecorView());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    public static DataSource sonido(int raw) {
        return sonando(MediaPlayer.create(RuntimeEnvironment.getApplication(), raw));
    }

    /** The sound of the raw resource of that name, as the app looks it up with getIdentifier. */
    public static DataSource sonido(String nombre) {
        Application app = RuntimeEnvironment.getApplication();
        return sonido(app.getResources().getIdentifier(nombre, "raw", app.getPackageName()));
    }

    /** A finger put on the row of the profile list, held for {@code ms}, and lifted. */
    public static void tocarFila(PerfilActivity perfil, int posicion, long ms) {
        RecyclerView lista = (RecyclerView) perfil.findViewById(R.id.my_recycler_view);
        View fila = lista.getChildAt(posicion);
        float x = fila.getLeft() + fila.getWidth() / 2f;
        float y = fila.getTop() + fila.getHeight() / 2f;
        long abajo = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(abajo, abajo, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        lista.dispatchTouchEvent(MotionEvent.obtain(abajo, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The name that the row shows, once the list has been laid out anew. */
    public static String nombreEnFila(PerfilActivity perfil, int posicion) {
        shadowOf(Looper.getMainLooper()).idle();
        View fila = ((RecyclerView) perfil.findViewById(R.id.my_recycler_view)).getChildAt(posicion);
        return ((TextView) fila.findViewById(R.id.nombrerow)).getText().toString();
    }

    /** Hands the result that {@code to} finished with back to {@code from}, which started it. */
    public static void devolver(Activity from, Activity to) {
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }
}
