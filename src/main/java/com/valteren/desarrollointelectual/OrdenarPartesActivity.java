/*
 * Runs a drag-and-drop matching exercise: four draggable pieces each have exactly one accepted
 * target. A touch on a piece starts a drag that carries the piece's own view. On a drop, the
 * target's listener reads that view back and passes both views to verificaposicion, which compares
 * their ids. Each match increments count, and the fourth match reveals the forward button. An
 * instruction sound starts in onCreate and is released in onStop.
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

public class OrdenarPartesActivity extends AppCompatActivity {

    /**
     * Number of correct drops; ChoiceDragListener reads it after every drop.
     */
    private int count=0;
    private ImageButton adelante;
    MediaPlayer inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordenar_partes);

        // A new instance starts with this field null, so the sound plays once per onCreate.
        if (inst == null){
            inst = MediaPlayer.create(this, R.raw.colpartcuerpo);
            inst.start();
        }

        adelante=findViewById(R.id.imageButtonad);

        final ImageView manoizqdes=findViewById(R.id.imageView4);
        final ImageView manoderdes=findViewById(R.id.imageView5);
        final ImageView pieizqdes=findViewById(R.id.imageView6);
        final ImageView piederdes=findViewById(R.id.imageView7);

        final ImageView manoder=findViewById(R.id.imageView9);
        final ImageView manoizq=findViewById(R.id.imageView8);
        final ImageView pieizq=findViewById(R.id.imageView10);
        final ImageView pieder=findViewById(R.id.imageView11);

        // Only the pieces get touch listeners and only the targets get drag listeners. The
        // listeners have no fields, so creating one per view shares nothing between views.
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

    /**
     * Returning true consumes the gesture, so this listener gets its later events too.
     */
    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                            view);
                    // The view passed as local state is the object getLocalState hands back on
                    // drop; the empty ClipData carries no data.
                    view.startDrag(data, shadowBuilder, view, 0);
                    break;
                // Falls through into default's break after making the piece visible.
                case MotionEvent.ACTION_UP:
                    view.setVisibility(View.VISIBLE);
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Returning true for ACTION_DRAG_STARTED is what keeps this target receiving the drag,
     * including ACTION_DROP, which is the only event that does work here.
     */
    private class ChoiceDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    ImageView dropTarget = (ImageView) v;
                    ImageView draggedImageView = (ImageView) event.getLocalState();
                    verificaposicion(dropTarget, draggedImageView);
                    // Checked on every drop, matched or not; e.g. the fourth correct drop takes
                    // count from 3 to 4 and shows the button.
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

    public void atras (View view){
        finish();
    }

    public void adelante(View view){
        Intent i = new Intent(this, FinalCuerpoActivity.class);
        startActivity(i);
    }

    /**
     * Accepts imageView8 on imageView4, imageView9 on imageView5, imageView10 on imageView6 and
     * imageView11 on imageView7. On a match, the target gets a new drawable, the piece is hidden
     * and count rises. Any other pair changes nothing: dropping imageView9 on imageView4 enters
     * the imageView9 case, fails the target check and leaves count as it was.
     */
    private void verificaposicion (ImageView destino, ImageView arrastrado){
        switch (arrastrado.getId()){
            case R.id.imageView8:
                if (destino.getId()==R.id.imageView4) {
                    destino.setImageResource(R.drawable.manita);
                    arrastrado.setVisibility(View.INVISIBLE);
                    count++;
                }
                break;
            case R.id.imageView9:
                if (destino.getId()==R.id.imageView5) {
                    destino.setImageResource(R.drawable.manitaa);
                    arrastrado.setVisibility(View.INVISIBLE);
                    count++;
                }
                break;
            case R.id.imageView10:
                if (destino.getId()==R.id.imageView6) {
                    destino.setImageResource(R.drawable.piesito);
                    arrastrado.setVisibility(View.INVISIBLE);
                    count++;
                }
                break;
            case R.id.imageView11:
                if (destino.getId()==R.id.imageView7) {
                    destino.setImageResource(R.drawable.piessitoo);
                    arrastrado.setVisibility(View.INVISIBLE);
                    count++;
                }
                break;
        }
    }
}
