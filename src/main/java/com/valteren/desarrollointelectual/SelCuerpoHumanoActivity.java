/*
 * Plays a background track while a figure is picked, then opens PartesCuerpoActivity with the
 * choice passed under the "modo" extra. The player is created and started in onCreate and released
 * in onStop. It therefore plays once per creation of the activity, and stays silent after coming
 * back from the next screen until the activity is created again.
 */
package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SelCuerpoHumanoActivity extends AppCompatActivity {

    public static final String C_MODO = "modo";
    public static final String C_NINO = "niño";
    public static final String C_NINA = "niña";
    /**
     * Null from onStop until the next onCreate, which lets onStop skip the release when it runs
     * again.
     */
    MediaPlayer mp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_cuerpo_humano);
        if (mp == null) {
            mp = MediaPlayer.create(this, R.raw.selpersonaje);
            mp.start();
        }



    }
    @Override
    protected void onStop() {
        if(mp !=null){
            mp.stop();
            mp.release();
            mp = null;
        }
        super.onStop();

    }

    public void atras(View view) {
        finish();
    }

    /**
     * One click handler for both figure buttons: imageButton9 sends "niña", imageButton8 sends
     * "niño", and any other view id starts nothing.
     */
    public void presionarboton(View view) {
        if (view.getId() == R.id.imageButton9) {
            Intent i = new Intent(this, PartesCuerpoActivity.class);
            i.putExtra(C_MODO, C_NINA);
            startActivity(i);
        }
        else{
            if (view.getId() == R.id.imageButton8) {
                Intent i = new Intent(this, PartesCuerpoActivity.class);
                i.putExtra(C_MODO, C_NINO);
                startActivity(i);

            }
        }

    }

}
