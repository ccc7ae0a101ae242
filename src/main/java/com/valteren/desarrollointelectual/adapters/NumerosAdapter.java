/*
 * Fills a grid in which each cell shows the drawable and the caption found at the same position of
 * two parallel arrays, inflated from the imagenesnumeros layout, with the image loaded by Glide.
 */
package com.valteren.desarrollointelectual.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valteren.desarrollointelectual.R;

public class NumerosAdapter extends BaseAdapter {
    private final Integer[] imagenValues;
    private final String[] textValues;
    private Context context;

        public NumerosAdapter(Integer[] imagenValues, String[] textValues, Context context){
            this.imagenValues = imagenValues;
            this.textValues = textValues;
            this.context = context;
        }
    @Override
    public int getCount() {
        // The count comes from the image array alone, so textValues must hold at least as many
        // entries or getView throws ArrayIndexOutOfBoundsException.
        return imagenValues.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // celda starts as the recycled cell and is replaced by a newly inflated one only when none
        // was supplied.
        View celda = convertView;
        if(convertView == null){
            final LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            celda = layoutInflater.inflate(R.layout.imagenesnumeros, parent, false);
        }

        ImageView imageView = celda.findViewById(R.id.grid2_item_image);
        TextView textview = celda.findViewById(R.id.grid2_item_label);
        textview.setText(textValues[position]);
        // Glide loads the resource id asynchronously and drops any older load still pending on the
        // same ImageView when the cell is reused.
        Glide.with(imageView.getContext()).load(imagenValues[position]).into(imageView);


        return  celda;
    }
}
