/*
 * Fills a grid of labelled images: the cell at position i pairs textoValues[i] with the drawable
 * imagenValues[i], inflated from the partes layout and loaded with Glide.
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

public class PartesAdapter extends BaseAdapter {
    private final String[] textoValues;
    private final Integer[] imagenValues;
    private Context context;

        public PartesAdapter(String[] textoValues, Integer[] imagenValues, Context context){
            this.textoValues = textoValues;
            this.imagenValues = imagenValues;
            this.context = context;
        }
        @Override
    public int getCount() {
        // Here the text array sets the count, so imagenValues must be at least as long as
        // textoValues.
        return textoValues.length;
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


        // Only a missing cell is inflated. A recycled cell keeps its layout, and its label and
        // image are overwritten below.
        if(convertView == null) {
            final LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.partes, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.grid_item_label);
        textView.setText(textoValues[position]);

        ImageView imageView = convertView.findViewById(R.id.grid_item_image);
        // Resource ids go straight to Glide, which decodes them in the background and cancels a
        // stale load on a reused view.
        Glide.with(imageView.getContext()).load(imagenValues[position]).into(imageView);


        return  convertView;
    }

}
