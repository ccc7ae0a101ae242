/*
 * Detects taps and long presses on a list's rows. Every touch the list offers goes first through
 * onInterceptTouchEvent, which records the list and the row under the finger. While a row is
 * there, it also feeds the event to a gesture detector. A tap is reported at once; a long press
 * arrives later through the detector's own callback, which reads the recorded fields.
 */
package com.valteren.desarrollointelectual.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on a RecyclerView's rows into calls of OnItemClickListener with the
 * row's view and adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View childView, int position);

        void onItemLongPress(View childView, int position);
    }

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;
    /**
     * The list and the row under the last touch, for the long press that the detector reports
     * later.
     */
    private RecyclerView recyclerView;
    private View childView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent answer true on the lifting of a
                // tap, and that is the moment onInterceptTouchEvent reports the click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (childView != null) {
                    // The position comes from the row recorded at the last touch, so it can be
                    // RecyclerView.NO_POSITION if that row has since left the adapter.
                    RecyclerItemClickListener.this.listener.onItemLongPress(childView,
                            recyclerView.getChildAdapterPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        recyclerView = view;
        childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Never intercepts, so the list still scrolls and the rows still receive their own
        // touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
