/*
 * Shows a menu of six values and opens VerVideoActivity, passing the embed address of the chosen
 * value's video under the "video" extra.
 */
package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class ValoresActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valores);
    }

    /**
     * Serves all six buttons, which it tells apart by view id. A view whose id matches no case
     * still starts VerVideoActivity, but with no "video" extra.
     */
    public void vervideo(View v) {
        Intent i = new Intent(this, VerVideoActivity.class);
        switch (v.getId()){
            case R.id.botonAlegria:
                i.putExtra("video", "https://www.youtube.com/embed/RXwn8FCm68o");
                break;
            case R.id.botonAmabilidad:
                i.putExtra("video", "https://www.youtube.com/embed/1AgtPMv7S8w");
                break;
            case R.id.botonGenerosidad:
                i.putExtra("video", "https://www.youtube.com/embed/25HxRg2jZNs");
                break;
            case R.id.botonHonestidad:
                i.putExtra("video", "https://www.youtube.com/embed/wgKFubYfxcI");
                break;
            case R.id.botonRespeto:
                i.putExtra("video", "https://www.youtube.com/embed/dk-4LnWTc9Y");
                break;
            case R.id.botonTolerancia:
                i.putExtra("video", "https://www.youtube.com/embed/SzdBHij4PkU");
            break;
        }
        startActivity(i);

    }

    /**
     * Closes this screen and returns to the one that started it.
     */
    public void atras(View view) {
        finish();
        }
}
