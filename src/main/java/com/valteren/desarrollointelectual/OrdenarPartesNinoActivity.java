/*
 * Runs the same body-parts drag-and-drop exercise on its own layout, with ids ending in "nino" and
 * its own drawables. ChoiceTouchListener starts a drag that carries the touched piece view.
 * ChoiceDragListener receives the drop on a target and calls verificaposicion to test the
 * piece/target pair. Matches accumulate in count until 4, which shows the forward button leading
 * to FinalCuerpoActivity. The instruction player is created in onCreate and stopped, released and
 * nulled in onStop.
 */
package com.valteren.desarrollointelectual;

import android.content.ClipData;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class OrdenarPartesNinoActivity extends AppCompatActivity {

    /**
     * Correct placements so far; starts at 0 for each new instance and only verificaposicion
     * changes it.
     */
    private int count=0;
    private ImageButton adelante;
    /**
     * Set to null in onStop after release, so no released player is kept.
     */
    MediaPlayer inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordenar_partes_nino);

        if (inst == null){
            inst = MediaPlayer.create(this, R.raw.colpartcuerpo);
            inst.start();
        }

        adelante=findViewById(R.id.imageButtonadnino);

        final ImageView manoizqdes=findViewById(R.id.imageView4nino);
        final ImageView manoderdes=findViewById(R.id.imageView5nino);
        final ImageView pieizqdes=findViewById(R.id.imageView6nino);
        final ImageView piederdes=findViewById(R.id.imageView7nino);

        final ImageView manoder=findViewById(R.id.imageView9nino);
        final ImageView manoizq=findViewById(R.id.imageView8nino);
        final ImageView pieizq=findViewById(R.id.imageView10nino);
        final ImageView pieder=findViewById(R.id.imageView11nino);

        // Pieces (imageView8nino to imageView11nino) can be dragged; targets (imageView4nino to
        // imageView7nino) only receive drops.
        manoder.setOnTouchListener(new ChoiceTouchListener());
        manoizq.setOnTouchListener(new ChoiceTouchListener());
        pieizq.setOnTouchListener(new ChoiceTouchListener());
        pieder.setOnTouchListener(new ChoiceTouchListener());

        manoizqdes.setOnDragListener(new ChoiceDragListener());
        manoderdes.setOnDragListener(new ChoiceDragListener());
        pieizqdes.setOnDragListener(new ChoiceDragListener());
        piederdes.setOnDragListener(new ChoiceDragListener());
    }


    @Override
    protected void onStop() {
        if (inst != null) {
            inst.stop();
            inst.release();
            inst = null;
        }
        super.onStop();
    }

    public void atras (View view){
        finish();
    }

    public void adelante(View view){
        Intent i = new Intent(this, FinalCuerpoActivity.class);
        startActivity(i);
    }

    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                            view);
                    // The piece view itself is the local state, so the drop handler can cast it
                    // back to ImageView; the ClipData is empty because only the view matters.
                    view.startDrag(data, shadowBuilder, view, 0);
                    break;
                // After setting the piece visible it falls through to default, which only breaks.
                case MotionEvent.ACTION_UP:
                    view.setVisibility(View.VISIBLE);
                default:
                    break;
            }
            return true;
        }
    }

    private class ChoiceDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Every action returns true; the true on ACTION_DRAG_STARTED is what lets this target
            // go on to receive ACTION_DROP.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // Both casts hold because drag listeners are set only on ImageViews and the
                    // local state always comes from ChoiceTouchListener's ImageView.
                    ImageView dropTarget = (ImageView) v;
                    ImageView draggedImageView = (ImageView) event.getLocalState();
                    verificaposicion(dropTarget, draggedImageView);
                    // Tested after each drop; the button appears on the drop that raises count to
                    // 4.
                    if (count==4){
                        adelante.setVisibility(View.VISIBLE);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Matches by id: imageView8nino→imageView4nino, imageView9nino→imageView5nino,
     * imageView10nino→imageView6nino, imageView11nino→imageView7nino. A match sets a new drawable
     * on the target, hides the piece and adds one to count. A wrong target, e.g. imageView10nino
     * on imageView7nino, leaves the views and count unchanged.
     */
    private void verificaposicion (ImageView destino, ImageView arrastrado){
        switch (arrastrado.getId()){
            case R.id.imageView8nino:
                if (destino.getId()==R.id.imageView4nino) {
                    destino.setImageResource(R.drawable.manitanino);
                    arrastrado.setVisibility(View.INVISIBLE);
                    count++;
                }
                break;
            case R.id.imageView9nino:
                if (destino.getId()==R.id.imageView5nino) {
                    destino.setImageResource(R.drawable.manitaanino);
                    arrastrado.setVisibility(View.INVISIBLE);
                    count++;
                }
                break;
            case R.id.imageView10nino:
                if (destino.getId()==R.id.imageView6nino) {
                    destino.setImageResource(R.drawable.piesitonino);
                    arrastrado.setVisibility(View.INVISIBLE);
                    count++;
                }
                break;
            case R.id.imageView11nino:
                if (destino.getId()==R.id.imageView7nino) {
                    destino.setImageResource(R.drawable.piessitoonino);
                    arrastrado.setVisibility(View.INVISIBLE);
                    count++;
                }
                break;
        }
    }
}
