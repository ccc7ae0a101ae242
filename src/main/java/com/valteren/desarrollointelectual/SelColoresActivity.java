/*
 * Offers eight color buttons. Each opens OrdenarColoresActivity with the chosen color's name as a
 * string extra, while an instruction sound plays until onStop releases it.
 */
package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SelColoresActivity extends AppCompatActivity {

    /**
     * Extra key under which abrirsiguiente sends the chosen name.
     */
    public static final String C_MODO = "color";
    /**
     * Index order follows the buttons, imageButton13 → 0 through imageButton20 → 7, so reordering
     * entries changes what each button sends.
     */
    public static final String[] C_COLOR={"amarillo","azul","cafe","morado","naranja","rojo","rosa","verde"};

    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_colores);

        if(mp == null){
            mp = MediaPlayer.create(this, R.raw.selecolor);
            mp.start();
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

    public void abrirsiguiente(View view){
        Intent i=new Intent(this,OrdenarColoresActivity.class);
        // Example: imageButton15 puts "cafe" under "color". An id not listed adds no extra, but
        // the activity is still started.
        switch (view.getId()){
            case R.id.imageButton13:
                i.putExtra(C_MODO,C_COLOR[0]);
                break;
            case R.id.imageButton14:
                i.putExtra(C_MODO,C_COLOR[1]);
                break;
            case R.id.imageButton15:
                i.putExtra(C_MODO,C_COLOR[2]);
                break;
            case R.id.imageButton16:
                i.putExtra(C_MODO,C_COLOR[3]);
                break;
            case R.id.imageButton17:
                i.putExtra(C_MODO,C_COLOR[4]);
                break;
            case R.id.imageButton18:
                i.putExtra(C_MODO,C_COLOR[5]);
                break;
            case R.id.imageButton19:
                i.putExtra(C_MODO,C_COLOR[6]);
                break;
            case R.id.imageButton20:
                i.putExtra(C_MODO,C_COLOR[7]);
                break;
        }
        startActivity(i);
    }
}
