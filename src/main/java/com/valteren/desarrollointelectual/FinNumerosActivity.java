/*
 * Shows the end screen of the numbers game: it reads the space-separated Resultado string from the
 * intent, counts its Bien answers and paints that many of three stars gold, the rest gray. Its
 * button handlers restart the game at round 1 or go back to the home menu.
 */
package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FinNumerosActivity extends AppCompatActivity {

    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    MediaPlayer mp;
    Bundle parametros;
    /**
     * The array is built while img1 to img3 are still null, so its three slots only hold views
     * after onCreate fills them.
     */
    private ImageView[] estrellas = { img1, img2, img3 };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fin_numeros);

        parametros = getIntent().getExtras();

        estrellas[0] = findViewById(R.id.imageView36);
        estrellas[1] = findViewById(R.id.imageView37);
        estrellas[2] = findViewById(R.id.imageView38);


        List<String> list = Arrays.asList(parametros.getString("Resultado").split(" "));
        int bien=Collections.frequency(list, "Bien");
        int mal=Collections.frequency(list, "Mal");

        int i;
        // Example: Resultado "Bien Mal Bien " splits into three tokens, because split drops the
        // trailing empty one, so bien is 2. Stars 0 and 1 turn gold and the second loop makes star
        // 2 gray.
        for (i = 0; i < bien; i++)
            estrellas[i].setImageResource(R.drawable.gold_star);
        for (; i<estrellas.length ; i++)
            estrellas[i].setImageResource(R.drawable.gray_star);
    }

    public void repetir(View view){
        Intent i = new Intent(this, NumerosActivity.class);
        // Pantalla 1 makes NumerosActivity start a fresh round and ignore any earlier Resultado.
        i.putExtra("Pantalla", 1);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void irmenu(View view){
        Intent i = new Intent(this, MainHomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

}
