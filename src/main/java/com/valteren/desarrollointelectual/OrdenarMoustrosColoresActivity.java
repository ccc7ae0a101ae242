/*
 * Runs a tap round for the color in the "color" extra: twelve shuffled pictures are shown, four of
 * them copies of the first getMoustro picture, and a tap on one of those four hides it and shows
 * the picture in the next top-row slot. onCreate reads two lists from ObjetosColoresDbAdapter,
 * setImagesData turns them into a four-copy list and an eight-id filler list, and cargarimagenes
 * shuffles both into the twelve views and records the four target views. Every tap plays correcto
 * or incorrecto through the shared MediaPlayer; the fourth correct tap plays felicidades, dims the
 * screen, shows the success text and opens SelColoresActivity after 5500 ms.
 */
package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteren.desarrollointelectual.basededatos.ObjetosColoresDbAdapter;
import com.valteren.desarrollointelectual.modelos.ObjetosColores;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class OrdenarMoustrosColoresActivity extends AppCompatActivity {
    private ImageView moustrocolor;

    /**
     * Opened with the activity as context; onCreate closes it after the two queries.
     */
    private ObjetosColoresDbAdapter objetoscolor = new ObjetosColoresDbAdapter(this);
    private ArrayList<ObjetosColores> moustro;
    private ArrayList<ObjetosColores> moustrosrandom;
    private ArrayList<Integer> images;
    private ArrayList<Integer> images1;

    private Integer[] imagesarr;
    private Integer[] imagesarr1;

    private String color;

    private Object[] revueltos;

    private ImageView imageView23;
    private ImageView imageView24;
    private ImageView imageView25;
    private ImageView imageView26;
    private ImageView imageView27;
    private ImageView imageView28;
    private ImageView imageView29;
    private ImageView imageView30;
    private ImageView imageView31;
    private ImageView imageView32;
    private ImageView imageView33;
    private ImageView imageView34;
    private ImageView imagenmoustro1;
    private ImageView imagenmoustro2;
    private ImageView imagenmoustro3;
    private ImageView imagenmoustro4;

    /**
     * Only the length of twelve matters here, since the fields are still null; onCreate assigns
     * every slot.
     */
    private ImageView[] imagesview = {imageView23, imageView30, imageView25, imageView26,
            imageView27, imageView24, imageView34, imageView29, imageView31, imageView28,
            imageView32, imageView33};
    /**
     * Top-row slots, filled in order as count grows.
     */
    private ImageView[] imagesviewarriba = {imagenmoustro1, imagenmoustro2, imagenmoustro3, imagenmoustro4};
    /**
     * The four views that hold the target picture, recorded by cargarimagenes.
     */
    private ImageView[] imagesviewaceptados = new ImageView[4];

    /**
     * Correct taps; reaching 4 ends the round.
     */
    private int count = 0;

    private Bundle parametros;

    MediaPlayer mp;

    private TextView txtExcelente;
    private TextView txttoca;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordenar_moustros_colores);

        parametros = getIntent().getExtras();
        color = parametros.getString("color");
        moustro = objetoscolor.getMoustro(parametros.getString("color"));
        moustrosrandom = objetoscolor.getMoustrosRandom(parametros.getString("color"));
        objetoscolor.cerrar();

        images = new ArrayList<Integer>();
        images1 = new ArrayList<Integer>();

        setImagesData();

        imagesarr = new Integer[images.size()];
        imagesarr = images.toArray(imagesarr);

        imagesarr1 = new Integer[images1.size()];
        imagesarr1 = images1.toArray(imagesarr1);

        moustrocolor = findViewById(R.id.imagenmoustro);
        txttoca = findViewById(R.id.textView6);
        txtExcelente = findViewById(R.id.txtexcelente);

        imagesview[0] = findViewById(R.id.imageView23);
        imagesview[1] = findViewById(R.id.imageView24);
        imagesview[2] = findViewById(R.id.imageView25);
        imagesview[3] = findViewById(R.id.imageView26);
        imagesview[4] = findViewById(R.id.imageView27);
        imagesview[5] = findViewById(R.id.imageView28);
        imagesview[6] = findViewById(R.id.imageView29);
        imagesview[7] = findViewById(R.id.imageView30);
        imagesview[8] = findViewById(R.id.imageView31);
        imagesview[9] = findViewById(R.id.imageView32);
        imagesview[10] = findViewById(R.id.imageView33);
        imagesview[11] = findViewById(R.id.imageView34);

        imagesviewarriba[0] = findViewById(R.id.imagenmoustro1);
        imagesviewarriba[1] = findViewById(R.id.imagenmoustro2);
        imagesviewarriba[2] = findViewById(R.id.imagenmoustro3);
        imagesviewarriba[3] = findViewById(R.id.imagenmoustro4);

        cargarimagenes();

        // Plays the prompt clip named "toca" plus the color value; the click handler and onDestroy
        // call mp.release() directly, so a player has to exist from here on.
        if (mp == null) {
			/*Obtenemos el recurso sobre una variable*/
            Resources res = getBaseContext().getResources();
			/*aquí recuperamos el identificador del RAW*/
            int ressourceId = res.getIdentifier("toca" + parametros.getString("color"), "raw", getBaseContext().getPackageName());
			/*aqui instanciamos MediaPlayer con nuestro audio RAW*/
            mp = MediaPlayer.create(this, ressourceId);
			/*y para reproducir basta con ejecutar el método start de MediaPlayer*/
            mp.start();
        }

    }

    /**
     * images gets the first getMoustro id four times. images1 always gets eight ids: entry i of
     * moustrosrandom while it exists, otherwise entry i-5, so with five entries i = 5, 6, 7 reuse
     * entries 0, 1, 2, and fewer than five would reach a negative index.
     */
    private void setImagesData() {
        for (int i = 0; i < 4; i++) {
            ObjetosColores objObjetos = moustro.get(0);
            images.add(objObjetos.getImagen());
        }

        for (int i = 0; i < 8; i++) {
            if (i >= moustrosrandom.size()) {
                ObjetosColores objObjetos = moustrosrandom.get(i - 5);
                images1.add(objObjetos.getImagen());
            } else {
                ObjetosColores objObjetos = moustrosrandom.get(i);
                images1.add(objObjetos.getImagen());
            }
        }
    }

    /**
     * The listener reads imagesviewaceptados only when tapped, after this loop has filled it. A
     * view is recorded when its id is in images; that list has one distinct id, so the recorded
     * views are those showing the target picture.
     */
    private void cargarimagenes() {
        moustrocolor.setImageResource(imagesarr[0]);
        revolverimagenes();
        int j = 0;
        for (int i = 0; i < imagesview.length; i++) {
            imagesview[i].setImageResource((int) revueltos[i]);
            imagesview[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Resources res = getBaseContext().getResources();
                    int ressourceco = res.getIdentifier("correcto", "raw", getBaseContext().getPackageName());
                    int ressourcein = res.getIdentifier("incorrecto", "raw", getBaseContext().getPackageName());
                    int ressourceId = res.getIdentifier("felicidades", "raw", getBaseContext().getPackageName());
                    // aceptado becomes nonzero only for a tap on one of the four recorded views.
                    int aceptado = 0;
                    for (int i = 0; i < imagesviewaceptados.length; i++) {
                        if (imagesviewaceptados[i].getId() == v.getId()) {
                            aceptado++;
                            // count is also the next free top-row slot, so correct taps fill
                            // imagesviewarriba from 0 to 3 with the target picture.
                            imagesviewarriba[count].setImageResource(imagesarr[0]);
                            v.setVisibility(View.INVISIBLE);
                            count++;
                            if (count==4) {
                                final Intent selColores = new Intent(v.getContext(), SelColoresActivity.class);
                                // CLEAR_TOP finishes the activities stacked above an existing
                                // SelColoresActivity instead of adding another on top.
                                selColores.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                setalpha();
                                txtExcelente.setVisibility(View.VISIBLE);
                                Handler handler = new Handler();
                                // The switch waits 5500 ms, leaving the dimmed screen and success
                                // text on view meanwhile; finish also removes this activity.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        startActivity(selColores);
                                        finish();
                                    }
                                }, 5500);
                            }
                        }
                    }
                    // Releases the previous clip before choosing the next one: correcto for an
                    // accepted tap, incorrecto otherwise; on the fourth correct tap felicidades
                    // replaces correcto before anything is started.
                    mp.release();
                    if (aceptado > 0) {
                        mp = MediaPlayer.create(getBaseContext(), ressourceco);
                    } else {
                        mp = MediaPlayer.create(getBaseContext(), ressourcein);
                    }
                    if (aceptado > 0 && count==4) {
                        mp.release();
                        mp = MediaPlayer.create(getBaseContext(), ressourceId);
                    }
                    mp.start();

                }
            });
            if (images.contains(revueltos[i])) {
                imagesviewaceptados[j] = imagesview[i];
                j++;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases whichever clip onCreate or the last tap created.
        mp.release();
        super.onDestroy();
    }

    /**
     * Dims all twelve choices, the four top-row slots, the target picture and the prompt text to
     * half opacity.
     */
    private void setalpha(){
        imagesview[0].setAlpha(0.5f);
        imagesview[1].setAlpha(0.5f);
        imagesview[2].setAlpha(0.5f);
        imagesview[3].setAlpha(0.5f);
        imagesview[4].setAlpha(0.5f);
        imagesview[5].setAlpha(0.5f);
        imagesview[6].setAlpha(0.5f);
        imagesview[7].setAlpha(0.5f);
        imagesview[8].setAlpha(0.5f);
        imagesview[9].setAlpha(0.5f);
        imagesview[10].setAlpha(0.5f);
        imagesview[11].setAlpha(0.5f);

        imagesviewarriba[0].setAlpha(0.5f);
        imagesviewarriba[1].setAlpha(0.5f);
        imagesviewarriba[2].setAlpha(0.5f);
        imagesviewarriba[3].setAlpha(0.5f);

        moustrocolor.setAlpha(0.5f);
        txttoca.setAlpha(0.5f);
    }

    /**
     * Places the eight images1 ids before the four target copies and shuffles with a
     * nanoTime-seeded Random, giving twelve ids in a new order per launch, one for each view.
     */
    private void revolverimagenes() {
        Integer[] porrevolver = new Integer[imagesarr.length + imagesarr1.length];
        System.arraycopy(imagesarr1, 0, porrevolver, 0, imagesarr1.length);
        System.arraycopy(imagesarr, 0, porrevolver, imagesarr1.length, imagesarr.length);
        ArrayList<Integer> revuletoslist = new ArrayList<Integer>(Arrays.asList(porrevolver));
        long seed = System.nanoTime();
        Collections.shuffle(revuletoslist, new Random(seed));
        revueltos = revuletoslist.toArray();
    }

}
