/*
 * Plays the closing body-parts sound once when the screen is created and stops and releases the
 * player when the screen leaves view. Its button returns to the home menu and clears the
 * activities above it.
 */
package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class FinalCuerpoActivity extends AppCompatActivity {

    MediaPlayer inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_cuerpo);

        if (inst == null){
            inst = MediaPlayer.create(this, R.raw.felconocuerpo);
            inst.start();
        }
    }

    @Override
    protected void onStop(){
        // Playback starts only in onCreate, so after onStop releases the player, a return from the
        // background stays silent.
        if (inst != null){
            inst.stop();
            inst.release();
            inst = null;
        }
        super.onStop();
    }

    public void salir(View view){
        Intent i = new Intent(this, MainHomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
