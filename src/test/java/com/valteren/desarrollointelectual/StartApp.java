package com.valteren.desarrollointelectual;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android does, through its launcher intent, and saves the screen that it shows
 * as target/start.png. With -Dalumno="NOMBRE APELLIDO" that student is stored first. Run by the
 * README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.knowAllSounds();
        String[] nombre = System.getProperty("alumno", "").trim().split(" ", 2);
        if (!nombre[0].isEmpty()) {
            Host.guardarAlumno(nombre[0], nombre.length > 1 ? nombre[1] : "");
        }
        Activity activity = Host.launch();

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " shown, saved as " + png.getAbsolutePath());
    }
}
