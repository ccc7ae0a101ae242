/*
 * Runs a drag-and-drop round for the color in the "color" extra: ten pictures from a shuffled pool
 * are shown, and those from the getObjetosColores list must be dragged onto caja. onCreate loads
 * three lists from ObjetosColoresDbAdapter and flattens them into parallel id and color-name
 * arrays. cargarimagenes then shuffles the pool into the views and records the views holding
 * target pictures. Touching a picture starts a drag and plays the raw clip named by its color;
 * each drop on caja goes through verificaposicion, and the fifth correct one opens
 * OrdenarMoustrosColoresActivity. One MediaPlayer field is shared by the intro clip, the touch
 * clips and onStop.
 */
package com.valteren.desarrollointelectual;

import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valteren.desarrollointelectual.basededatos.ObjetosColoresDbAdapter;
import com.valteren.desarrollointelectual.modelos.ObjetosColores;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class OrdenarColoresActivity extends AppCompatActivity {
    private ImageView caja;
    private ImageView mono;

    ObjetosColoresDbAdapter objetoscolor = new ObjetosColoresDbAdapter(this);
    private ArrayList<ObjetosColores> objetos;
    private ArrayList<ObjetosColores> objetoscolores;
    private ArrayList<ObjetosColores> objetosrandom;
    private ArrayList<Integer> images;
    private ArrayList<Integer> images1;
    private ArrayList<Integer> images2;
    private ArrayList<String> color1;
    private ArrayList<String> color2;


    private Integer [] imagesarr;
    private Integer [] imagesarr1;
    private Integer [] imagesarr2;
    private String [] colorarr1;
    private String [] colorarr2;
    private ImageButton adelante;


    /**
     * colores[i] is the raw audio name that goes with the picture id in revueltos[i];
     * revolverimagenes fills both in the same shuffled order.
     */
    private Object [] colores;
    private Object [] revueltos;

    private ImageView imageView13;
    private ImageView imageView14;
    private ImageView imageView15;
    private ImageView imageView16;
    private ImageView imageView17;
    private ImageView imageView18;
    private ImageView imageView19;
    private ImageView imageView20;
    private ImageView imageView21;
    private ImageView imageView22;

    /**
     * The initializer copies the ten fields while they are still null, so it only fixes the length
     * at ten; onCreate stores the real views in every slot before cargarimagenes reads them.
     */
    private ImageView[] imagesview = {imageView13, imageView14, imageView15, imageView16,
            imageView17, imageView18, imageView19, imageView20, imageView21, imageView22};

    /**
     * Views whose picture id is in images1, filled by cargarimagenes; verificaposicion accepts a
     * drop only when the dragged view's id matches one of them.
     */
    private ImageView[] imagesviewaceptados = new ImageView[5];

    private int count = 0;

    Bundle parametros;

    MediaPlayer mp;
    private String color;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordenar_colores);

        // The "color" extra selects the three query results, names the intro clip and is passed on
        // to OrdenarMoustrosColoresActivity.
        parametros = getIntent().getExtras();
        objetos = objetoscolor.getObjetos(parametros.getString("color"));
        objetoscolores = objetoscolor.getObjetosColores(parametros.getString("color"));
        objetosrandom = objetoscolor.getObjetosRandom(parametros.getString("color"));
        objetoscolor.cerrar();

        images = new ArrayList<Integer>();
        images1 = new ArrayList<Integer>();
        images2 = new ArrayList<Integer>();
        color1 = new ArrayList<String>();
        color2 = new ArrayList<String>();

        setImagesData();

        imagesarr = new Integer[images.size()];
        imagesarr = images.toArray(imagesarr);
        imagesarr1 = new Integer[images1.size()];
        imagesarr1 = images1.toArray(imagesarr1);
        imagesarr2 = new Integer[images2.size()];
        imagesarr2 = images2.toArray(imagesarr2);

        colorarr1 = new String[color1.size()];
        colorarr1 = color1.toArray(colorarr1);

        colorarr2 = new String[color2.size()];
        colorarr2 = color2.toArray(colorarr2);

        caja = findViewById(R.id.imagencaja);
        caja.setOnDragListener(new ChoiceDragListener());
        mono = findViewById(R.id.imagenmono);

        imagesview[0] = findViewById(R.id.imageView13);
        imagesview[1] = findViewById(R.id.imageView14);
        imagesview[2] = findViewById(R.id.imageView15);
        imagesview[3] = findViewById(R.id.imageView16);
        imagesview[4] = findViewById(R.id.imageView17);
        imagesview[5] = findViewById(R.id.imageView18);
        imagesview[6] = findViewById(R.id.imageView19);
        imagesview[7] = findViewById(R.id.imageView20);
        imagesview[8] = findViewById(R.id.imageView21);
        imagesview[9] = findViewById(R.id.imageView22);

        adelante = findViewById(R.id.ibordcoladel);

        color = parametros.getString("color");

        // Runs after every findViewById above, since it writes to caja, mono and all ten
        // imagesview slots.
        cargarimagenes();

        // The intro clip is named "guarda" followed by the color value, so a color value of azul
        // plays raw/guardaazul.
        if(mp==null)
        {
			/*Obtenemos el recurso sobre una variable*/
            Resources res = getBaseContext().getResources();
			/*aquí recuperamos el identificador del RAW*/
            int  ressourceId = res.getIdentifier("guarda"+parametros.getString("color"),"raw",getBaseContext().getPackageName());
			/*aqui instanciamos MediaPlayer con nuestro audio RAW*/
            mp = MediaPlayer.create(this, ressourceId);
			/*y para reproducir basta con ejecutar el método start de MediaPlayer*/
            mp.start();
        }

    }

    /**
     * Copies image ids from the three query results into flat lists; for the second and third
     * results the color name is added at the same index, so images1 with color1, and images2 with
     * color2, stay paired.
     */
    private void setImagesData() {
        for (int i = 0; i < objetos.size(); i++) {
            ObjetosColores objObjetos = objetos.get(i);
            images.add(objObjetos.getImagen());
        }

        for (int i = 0; i < objetoscolores.size(); i++) {
            ObjetosColores objObjetos = objetoscolores.get(i);
            images1.add(objObjetos.getImagen());
            color1.add(objObjetos.getColor());
        }

        for (int i = 0; i < objetosrandom.size(); i++) {
            ObjetosColores objObjetos = objetosrandom.get(i);
            images2.add(objObjetos.getImagen());
            color2.add(objObjetos.getColor());
        }
    }

    /**
     * imagesarr needs at least two entries, for caja and mono, and the shuffled pool at least ten,
     * one per view. j counts views whose id matches an entry of images1 (Integer.equals compares
     * values) and is the next free slot in imagesviewaceptados.
     */
    private void cargarimagenes() {
        caja.setImageResource(imagesarr[0]);
        mono.setImageResource(imagesarr[1]);
        revolverimagenes();
        int j = 0;
        for (int i = 0; i < imagesview.length; i++) {
            imagesview[i].setImageResource((int)revueltos[i]);
            imagesview[i].setOnTouchListener(new ChoiceTouchListener());
            if (images1.contains(revueltos[i])) {
                imagesviewaceptados[j] = imagesview[i];
                j++;
            }
        }
    }

    /**
     * Joins images1 with images2 and the color names likewise, then shuffles both lists with
     * Random objects built from one nanoTime seed. Collections.shuffle draws one nextInt per
     * position, so two lists of equal length get the same permutation: if the id at index 3 moves
     * to slot 7 of revueltos, its color name moves to slot 7 of colores.
     */
    private void revolverimagenes(){
        Integer[] porrevolver = new Integer[imagesarr1.length + imagesarr2.length];
        String[] colorrevol = new String[colorarr1.length + colorarr2.length];
        System.arraycopy(imagesarr1, 0, porrevolver, 0, imagesarr1.length);
        System.arraycopy(imagesarr2, 0, porrevolver, imagesarr1.length, imagesarr2.length);
        System.arraycopy(colorarr1, 0, colorrevol, 0, colorarr1.length);
        System.arraycopy(colorarr2, 0, colorrevol, colorarr1.length, colorarr2.length);
        ArrayList<Integer> revuletoslist = new ArrayList<Integer>(Arrays.asList(porrevolver));
        ArrayList<String> colrevlist = new ArrayList<String>(Arrays.asList(colorrevol));
        long seed = System.nanoTime();
        Collections.shuffle(revuletoslist, new Random(seed));
        Collections.shuffle(colrevlist, new Random(seed));
        colores = colrevlist.toArray();
        revueltos = revuletoslist.toArray();
    }

    public void atras(View view) {
        finish();
    }

    /**
     * Starts the next round with the same color; ChoiceDragListener shows the adelante button
     * after the fifth correct drop.
     */
    public void adelante(View view) {
        Intent i = new Intent( view.getContext(), OrdenarMoustrosColoresActivity.class );
        i.putExtra("color", color);
        startActivity(i);
    }

    /**
     * A drop counts only when the dragged view is one recorded in imagesviewaceptados; such a view
     * is hidden and count rises by one.
     */
    private void verificaposicion(ImageView destino, ImageView arrastrado){
        for (int i = 0; i < imagesviewaceptados.length; i++) {
            if (imagesviewaceptados[i].getId()==arrastrado.getId()) {
                arrastrado.setVisibility(View.INVISIBLE);
                count++;
            }
        }
    }

    @Override
    protected void onStop() {
        // Setting mp to null here sends the next touch through the mp == null branch of
        // ChoiceTouchListener.
        if(mp != null)
        {
			/*detenemos el audio*/
            mp.stop();
			/*liberamos recursos*/
            mp.release();
			/*dejamos el objeto inicializado a null, de esta manera lo hemos reseteado y ya podríamos
			 * inicializarlo en caso de que queramos con un nuevo recurso*/
            mp=null;
        }
        super.onStop();
    }


    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Masking removes the pointer-index bits, so the down and up cases match whatever
            // pointer produced them.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                            view);
                    // The touched view is passed as local state so ChoiceDragListener can read it
                    // back from the drop event; the empty ClipData carries no data.
                    view.startDrag(data, shadowBuilder, view, 0);
                    // Locates the touched view's slot to read the color name that revolverimagenes
                    // paired with its picture.
                    for (int i = 0; i < imagesview.length; i++) {
                        if (imagesview[i].getId()==view.getId()) {
                            Resources res = getBaseContext().getResources();
                            int  ressourceId = res.getIdentifier(colores[i].toString(),"raw",getBaseContext().getPackageName());
                            // Every branch ends with a new player for this clip; a clip still
                            // playing is stopped first, so each touch cuts off the previous sound.
                            if (mp == null) {
                                mp = MediaPlayer.create(getBaseContext(), ressourceId);
                                mp.start();
                            } else if(!mp.isPlaying()) {
                                mp.release();
                                mp = MediaPlayer.create(getBaseContext(), ressourceId);
                                mp.start();
                            } else {
                                mp.stop();
                                mp.release();
                                mp = MediaPlayer.create(getBaseContext(), ressourceId);
                                mp.start();
                            }
                        }
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    view.setVisibility(View.VISIBLE);
                    return true;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Attached only to caja. Returning true for every event, including ACTION_DRAG_STARTED, keeps
     * the box receiving the later ACTION_DROP.
     */
    private class ChoiceDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {

                case DragEvent.ACTION_DROP:
                    View view = (View) event.getLocalState();
                    ImageView dropTarget = (ImageView) v;
                    ImageView dropped = (ImageView) view;
                    verificaposicion(dropTarget, dropped);
                    // The fifth correct drop opens OrdenarMoustrosColoresActivity with the same
                    // color and shows the adelante button on this screen.
                    if(count==5){
                        Intent i = new Intent( view.getContext(), OrdenarMoustrosColoresActivity.class );
                        i.putExtra("color", color);
                        startActivity(i);
                        adelante.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return true;
        }
    }

}
