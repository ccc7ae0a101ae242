/*
 * Fills a grid with one image per entry of the resource id array, inflating the imagenescontar
 * cell and loading each image with Glide.
 */
package com.valteren.desarrollointelectual.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valteren.desarrollointelectual.R;

public class ImagenesContarAdapter extends BaseAdapter {
    private Context context;
    private final Integer[] imagenValues;


    public ImagenesContarAdapter(Context context, Integer[] imagenValues) {

        this.context = context;
        this.imagenValues = imagenValues;

    }

    @Override
    public int getCount() {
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
        // A recycled cell is reused as it is, and only a missing one is inflated. attachToRoot is
        // false because the grid adds the cell itself.
        if(convertView == null){
            final LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.imagenescontar, parent, false);
        }

        ImageView imageView = convertView.findViewById(R.id.grid1_item_image);
        // Glide replaces any load still pending on a reused ImageView, so a fast scroll does not
        // leave an older image in the cell.
        Glide.with(imageView.getContext()).load(imagenValues[position]).into(imageView);


        return  convertView;
    }
}
