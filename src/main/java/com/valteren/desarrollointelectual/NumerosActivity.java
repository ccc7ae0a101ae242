package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.valteren.desarrollointelectual.adapters.ImagenesContarAdapter;
import com.valteren.desarrollointelectual.adapters.NumerosAdapter;
import com.valteren.desarrollointelectual.basededatos.NumerosDbAdapter;
import com.valteren.desarrollointelectual.modelos.Numeros;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class NumerosActivity extends AppCompatActivity {
    /**
     * The adapter is created with the activity, before onCreate.
     */
    private NumerosDbAdapter numerosdb = new NumerosDbAdapter(this);
    private ArrayList<Numeros> imagenenumeromal;
    private ArrayList<Numeros> imagennumerobien;
    private ArrayList<Numeros> imagenparacontar;
    /**
     * (int) of a value in [1, 11) gives 1 to 10. For example, 0.37 becomes 4.7, then 4, which
     * selects numerosenletra[3] = "Cuatro" and four images.
     */
    private int numeroaleatorio = (int)(Math.random() * 10 + 1); //Número aleatorio del 1 al 10
    private String[] numerosenletra = {"Uno", "Dos", "Tres", "Cuatro", "Cinco", "Seis", "Siete", "Ocho", "Nueve", "Diez"};
    private ArrayList<Integer> images = new ArrayList<Integer>();//lista de imagenes para mostrar en el gridview
    private ArrayList<Integer> images1 = new ArrayList<Integer>();//lista de imagenes de numero para mostrar en el gridview
    private ArrayList<Integer> images2 = new ArrayList<Integer>();
    private ArrayList<String> textos1 = new ArrayList<String>();//Lista de nombres de imagenes de numeros
    private ArrayList<String> textos2 = new ArrayList<String>();
    Integer[] imagesarr;
    Integer[] images1arr;
    Integer[] images2arr;
    private String[] txtrevueltos;
    private Integer[] imgrevueltos;
    String[] textosarr1;
    String[] textosarr2;
    private String numerotextobien;//Texto con el nombre del número asignado aleatoriamente
    private String imagendescripcion;//Descripcion de la imagen asignada al numero aleatoriamente
    Bundle parametros;
    MediaPlayer mp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numeros);

        parametros = getIntent().getExtras();

        // Pantalla 4 comes after three answers, so the result is forwarded to the end screen.
        // onCreate keeps running after finish(), and only the question sound below is skipped.
        if (parametros.getInt("Pantalla") == 4){
            Intent i = new Intent(this, FinNumerosActivity.class);
            i.putExtra("Resultado", parametros.getString("Resultado"));
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }

        imagenparacontar = numerosdb.getImagen();//Obtener las imagenes de la base de datos
        //Obtiene los numeros correctos y los incorrectos para colocarlos en los GridView
        imagennumerobien = numerosdb.getNumeroBien(numerosenletra[numeroaleatorio - 1]);
        imagenenumeromal = numerosdb.getNumerosMal(numerosenletra[numeroaleatorio - 1]);
        numerosdb.cerrar();
        numerotextobien = numerosenletra[numeroaleatorio - 1];//busca el texto del numero aleatorio
        // setImagesData must run before the question text and the arrays, because it sets
        // imagendescripcion and fills the lists.
        setImagesData();

        TextView texto = findViewById(R.id.texto);
        texto.setText("¿Cuántas " + imagendescripcion + " son?");//Escribe la pregunta conistente con la imagen

        imagesarr = new Integer[images.size()];//Imagenes para el GridView que cuenta los objetos
        imagesarr = images.toArray(imagesarr);

        images1arr = new Integer[images1.size()];//Imagenes de Números para el GridView
        images1arr =  images1.toArray(images1arr);

        images2arr = new Integer[images2.size()];//Imagenes de Números para el GridView
        images2arr =  images2.toArray(images2arr);

        textosarr1 = new String[textos1.size()];//Textos de Números para el GridView
        textosarr1 = textos1.toArray(textosarr1);

        textosarr2 = new String[textos2.size()];
        textosarr2 = textos2.toArray(textosarr2);

        // This needs images1arr, images2arr, textosarr1 and textosarr2 already filled, because it
        // reads all four.
        revolverimagenes();//Copia los dos arrays(bien y mal) en uno solo para revolver las imagenes y no tener predecible la elección
        GridView grid = findViewById(R.id.gridView);
        GridView grid2 = findViewById(R.id.gridView2);

        grid2.setAdapter(new NumerosAdapter(imgrevueltos, txtrevueltos, this));//Rellenar el GridView de los números
        grid.setAdapter(new ImagenesContarAdapter(this, imagesarr));//Rellenar el GridView con las imagenes a contar

        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() { //listener para el gridview
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tocado = view.findViewById(R.id.grid2_item_label);//obtiene el texto del la vista del gridview
                String resultado = "";

                Resources res = getBaseContext().getResources();
                // The tapped label, lowercased, names a raw sound. For example, "Tres" looks up
                // raw "tres". getIdentifier returns 0 when no such resource exists.
                int ressourceId = res.getIdentifier(tocado.getText().toString().toLowerCase(), "raw", getBaseContext().getPackageName());

                // Only one player is kept. Any earlier one is stopped if still playing and
                // released before the new sound is created.
                if (mp==null) {
                    mp = MediaPlayer.create(getBaseContext(), ressourceId);
                    mp.start();
                }
                else if (!mp.isPlaying()){
                    mp.release();
                    mp = MediaPlayer.create(getBaseContext(), ressourceId);
                    mp.start();
                }
                else{
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(getBaseContext(), ressourceId);
                    mp.start();
                }

                // On screen 1 any incoming Resultado is ignored, so a round always starts from an
                // empty string.
                if (parametros.getInt("Pantalla") != 1)
                    resultado = parametros.getString("Resultado");

                // Both branches move to Pantalla + 1 and differ only in the appended token. Each
                // token ends in a space, so "Bien " followed by "Mal " gives "Bien Mal ".
                if (tocado.getText().toString().equals(numerotextobien)) { //Si la seleccion del gridviem es correcta
                    Intent i = new Intent(view.getContext(), NumerosActivity.class);
                    i.putExtra("Pantalla", parametros.getInt("Pantalla") + 1);
                    i.putExtra("Resultado", resultado + "Bien ");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    // finish() removes the answered screen, so Back does not return to it.
                    finish();
                }
                else { //Si la seleccion del gridviem es incorrecta
                    Intent i = new Intent(view.getContext(), NumerosActivity.class);
                    i.putExtra("Pantalla", parametros.getInt("Pantalla") + 1);
                    i.putExtra("Resultado", resultado + "Mal ");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

        // No tap can have happened during onCreate, so mp is still null here. Only Pantalla
        // decides whether the question sound plays, and its name is "cuantas" plus the lowercased
        // description.
        if (mp == null && parametros.getInt("Pantalla") != 4) {
            Resources res = getBaseContext().getResources();
            int ressourceId = res.getIdentifier("cuantas" + imagendescripcion.toLowerCase(), "raw", getBaseContext().getPackageName());

            mp = MediaPlayer.create(this, ressourceId);
            mp.start();

        }

    }

    @Override
    protected void onDestroy() {
        // Pantalla 4 finishes before any sound is made, so mp may still be null.
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    /**
     * The two image arrays are joined, and the two text arrays are joined in the same order. That
     * gives two lists of equal length where each index pairs an image with its text.
     */
    private void revolverimagenes()
    {
        Integer[] porrevolver = new Integer[images1arr.length+images2arr.length];
        System.arraycopy(images1arr, 0, porrevolver, 0, images1arr.length);
        System.arraycopy(images2arr, 0, porrevolver, images1arr.length, images2arr.length);

        ArrayList<Integer> revuletoslist = new ArrayList<Integer>(Arrays.asList(porrevolver));
        long seed = System.nanoTime();
        // The texts are shuffled with a new Random built from this same seed. Equal length plus
        // equal seed produce the same permutation, so each image keeps its label.
        Collections.shuffle(revuletoslist, new Random(seed));

        String[] porrevolvertextos = new String[textosarr1.length+textosarr2.length];
        System.arraycopy(textosarr1, 0, porrevolvertextos, 0, textosarr1.length);
        System.arraycopy(textosarr2, 0, porrevolvertextos, textosarr1.length, textosarr2.length);

        // Misma semilla para que imagenes y textos queden en el mismo orden
        ArrayList<String> txtrevueltoslist = new ArrayList<String>(Arrays.asList(porrevolvertextos));
        Collections.shuffle(txtrevueltoslist, new Random(seed));

        Object[] objectArray = txtrevueltoslist.toArray();
        Object[] objectArray2 = revuletoslist.toArray();
        // The lists come back as Object[], and copyOf with a target class turns them into the
        // String[] and Integer[] the adapter takes.
        txtrevueltos = Arrays.copyOf(objectArray, objectArray.length, String[].class);
        imgrevueltos = Arrays.copyOf(objectArray2, objectArray2.length, Integer[].class);
    }

    private void setImagesData(){
        // The first stored image is added numeroaleatorio times, so the grid shows that many
        // copies to count. This requires imagenparacontar to be non-empty.
        for (int i = 0; i < numeroaleatorio; i++){
            Numeros objNumero = imagenparacontar.get(0); //Se obtiene la imagen que ira para el grid que cuenta imagenes
            images.add(objNumero.getImagen());
            imagendescripcion = objNumero.getTexto();
        }

        // images1 and textos1 are filled in the same loop, so they stay the same length and in the
        // same order, as revolverimagenes relies on.
        for (int i=0; i<imagennumerobien.size(); i++){
            Numeros objObjetos = imagennumerobien.get(i);
            images1.add(objObjetos.getImagen());
            textos1.add(objObjetos.getTexto());
        }

        for(int i=0; i<imagenenumeromal.size(); i++){
            Numeros objObjetos = imagenenumeromal.get(i);
            images2.add(objObjetos.getImagen());
            textos2.add(objObjetos.getTexto());
        }
    }
}
