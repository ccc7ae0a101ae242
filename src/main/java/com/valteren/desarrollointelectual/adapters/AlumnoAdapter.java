/*
 * Shows a list of students as rows. The adapter keeps the list it is given and inflates the row
 * layout passed in for each new holder. On binding, it fills the holder's picture and text from
 * the student at that position. Each holder looks up its two views once, so binding only sets
 * their content.
 */
package com.valteren.desarrollointelectual.adapters;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valteren.desarrollointelectual.R;
import com.valteren.desarrollointelectual.modelos.Alumno;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * List adapter with one row per student: the photo and "nombre apellidoP", as the home screen
 * shows them.
 */
public class AlumnoAdapter extends RecyclerView.Adapter<AlumnoAdapter.ViewHolder> {
    /**
     * Held as given, not copied, so getItemCount reads the caller's current list each time; a
     * change to it shows once the adapter is notified.
     */
    private final ArrayList<Alumno> alumnos;
    private final int itemLayout;

    public AlumnoAdapter(ArrayList<Alumno> alumnos, int itemLayout) {
        this.alumnos = alumnos;
        this.itemLayout = itemLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Alumno alumno = alumnos.get(position);
        // The photo file may be gone although its path is stored, then the launcher icon shows.
        File imgFile = new File(alumno.getPathImg());
        if (imgFile.exists()) {
            holder.imagen.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
        } else {
            holder.imagen.setImageResource(R.mipmap.ic_launcher);
        }
        // Only the first surname is shown: for nombre "Ana" and apellidoP "López" the row reads
        // "Ana López".
        holder.nombre.setText(alumno.getNombre() + " " + alumno.getApellidoP());
    }

    @Override
    public int getItemCount() {
        return alumnos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imagen;
        TextView nombre;

        public ViewHolder(View itemView) {
            super(itemView);
            imagen = itemView.findViewById(R.id.imagenrow);
            nombre = itemView.findViewById(R.id.nombrerow);
        }
    }
}
