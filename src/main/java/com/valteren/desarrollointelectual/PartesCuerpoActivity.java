/*
 * Shows a grid of body parts loaded from the database for the mode in the "modo" extra. Tapping a
 * cell plays that part's sound and shows its picture in a large image view. The picture, text and
 * sound lists are built in one loop, so a grid position indexes all three. The forward button
 * opens one of two drag-and-drop exercises chosen by the same mode.
 */
package com.valteren.desarrollointelectual;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.valteren.desarrollointelectual.adapters.PartesAdapter;
import com.valteren.desarrollointelectual.basededatos.PartesCuerpoDbAdapter;
import com.valteren.desarrollointelectual.modelos.PartesCuerpo;

import java.util.ArrayList;

public class PartesCuerpoActivity extends AppCompatActivity{
    GridView gridView;
    private static ArrayList<String> textos;
    private ArrayList<Integer> images;
    private ArrayList<PartesCuerpo> partes;
    private ArrayList<Integer> sounds;
    MediaPlayer mp;

    private ImageView imgvisual;
    Context c;
    Bundle parametros;

    /**
     * Built during construction; onCreate reads from it once and calls cerrar right after.
     */
    PartesCuerpoDbAdapter partescuerpo=new PartesCuerpoDbAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partes_cuerpo);

        if (mp == null){
            mp = MediaPlayer.create(this, R.raw.presimagcuerpo);
            mp.start();
        }

        // Kept for getAppContext, which the click listener uses when creating players.
        c=super.getApplicationContext();
        parametros=getIntent().getExtras();
        // Needs an extras bundle with a "modo" string; that value chooses the parts loaded here
        // and the exercise adelante opens.
        partes = partescuerpo.getPartes(parametros.getString("modo"));
        partescuerpo.cerrar();

        images = new ArrayList<Integer>();
        textos = new ArrayList<String>();
        sounds = new ArrayList<Integer>();

        setImagesData();

        String[] textosarr = new String[textos.size()];
        Integer[] imagesarr = new Integer[images.size()];
        Integer[] soundsarr = new Integer[sounds.size()];
        soundsarr=sounds.toArray(soundsarr);
        textosarr=textos.toArray(textosarr);
        imagesarr=images.toArray(imagesarr);
        gridView = findViewById(R.id.grid);
        imgvisual= findViewById(R.id.imageView2);
        // The first part's picture is shown before any tap, so getPartes must return at least one
        // part.
        imgvisual.setImageResource(imagesarr[0]);

        gridView.setAdapter(new PartesAdapter(textosarr, imagesarr, this));
        final Integer[] finalImagesarr = imagesarr;
        final Integer[] finalSoundsarr = soundsarr;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Every branch ends with a new player for the tapped sound. An existing one,
                // including the intro from onCreate, is stopped if playing and released first.
                // After onStop sets mp to null, the next tap takes this first branch.
                if (mp == null){
                    mp = MediaPlayer.create(getAppContext(), finalSoundsarr[position]);
                    mp.start();
                }else{
                    if(mp.isPlaying()){
                        mp.stop();
                        mp.release();
                        mp = MediaPlayer.create(getAppContext(), finalSoundsarr[position]);
                        mp.start();
                    }else{
                        mp.release();
                        mp = MediaPlayer.create(getAppContext(), finalSoundsarr[position]);
                        mp.start();
                    }
                }
                imgvisual.setImageResource(finalImagesarr[position]);
            }
        });
    }

    /**
     * One pass keeps indexes aligned: position i in the grid, its picture and its sound all come
     * from partes.get(i).
     */
    private void setImagesData() {

        for (int i = 0; i < partes.size(); i++) {
            PartesCuerpo objPartes = partes.get(i);
            images.add(objPartes.getImagen());
            textos.add(objPartes.getTexto());
            sounds.add(objPartes.getSonido());
        }
    }

    public Context getAppContext(){
        return c;
    }

    public void atras (View view){
        finish();
    }

    /**
     * "niña" opens OrdenarPartesActivity and "niño" opens OrdenarPartesNinoActivity; any other
     * mode leaves the button doing nothing.
     */
    public void adelante (View view){
        if (parametros.getString("modo").equals("niña")) {
            Intent i = new Intent(this, OrdenarPartesActivity.class);
            startActivity(i);
        }else if (parametros.getString("modo").equals("niño")){
            Intent i = new Intent(this, OrdenarPartesNinoActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onStop() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        super.onStop();
    }
}
