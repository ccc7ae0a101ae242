/*
 * Plays a prompt sound when the screen opens, and siguiente starts NumerosActivity with the
 * "Pantalla" extra set to 1.
 */
package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class PlayNumerosActivity extends AppCompatActivity {

    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_numeros);

        if(mp == null){
            mp = MediaPlayer.create(this, R.raw.presionar);
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The player from onCreate keeps its resources until the activity is destroyed, not just
        // stopped.
        mp.release();
        super.onDestroy();
    }

    public void siguiente(View view){
        Intent i=new Intent (this,NumerosActivity.class);
        i.putExtra("Pantalla",1);
        startActivity(i);
    }
}
