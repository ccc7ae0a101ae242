/*
 * Lists the stored student profiles and lets the user pick, view, edit, delete or add one. Tapping
 * a profile stores its id in Preferencias, opens MainHomeActivity and finishes. A non-zero stored
 * id sends onCreate straight there. A long press opens an options dialog that acts on aluSel. The
 * add button and the view/edit options open RegistroActivity, and create or edit results come back
 * to onActivityResult, which reloads the list through consultar. The database adapter is opened in
 * onCreate and paired with cerrar in onDestroy.
 */
package com.valteren.desarrollointelectual;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.valteren.desarrollointelectual.adapters.AlumnoAdapter;
import com.valteren.desarrollointelectual.basededatos.AlumnoDbAdapter;
import com.valteren.desarrollointelectual.basededatos.Preferencias;
import com.valteren.desarrollointelectual.listeners.RecyclerItemClickListener;
import com.valteren.desarrollointelectual.modelos.Alumno;

import java.util.ArrayList;

public class PerfilActivity extends AppCompatActivity implements RecyclerItemClickListener.OnItemClickListener {

    /**
     * Extra key for RegistroActivity's mode; each code below is sent both as that mode value and
     * as the request code.
     */
    public static final String C_MODO = "modo";
    public static final int C_CREAR = 552;
    public static final int C_EDITAR = 553;
    public static final int C_VISUALIZAR = 551;

    private Preferencias prefs;

    private ArrayList<Alumno> alumnos;

    private AlumnoDbAdapter dbAdapter;

    private Alumno aluSel;
    private AlertDialog dialog;

    private RecyclerItemClickListener itemClickListener;

    /**
     * One Alumno reused for every delete; eliminar sets its id before showing the confirmation, so
     * OK deletes the id set most recently.
     */
    private Alumno alumnoEliminar=new Alumno(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        prefs=new Preferencias(this);
        // Non-zero means onItemClick has already stored a selection, so the list is skipped.
        if (prefs.getAlumnoId() != 0){
            Intent mainhome=new Intent(PerfilActivity.this,MainHomeActivity.class);
            startActivity(mainhome);
            finish();
        }

        // onClick matches these labels as strings, so renaming one here means renaming its case
        // below.
        final String[] opciones = {"Ver Perfil", "Modificar Perfil", "Eliminar Perfil"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(PerfilActivity.this,
                android.R.layout.select_dialog_item,
                opciones);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String opcionSel = opciones[which];
                switch (opcionSel) {
                    case "Ver Perfil":
                        Intent vp = new Intent(PerfilActivity.this, RegistroActivity.class);
                        vp.putExtra(C_MODO, C_VISUALIZAR);
                        // aluSel was set by onItemLongPress just before the dialog was shown, so
                        // every option acts on the long-pressed profile.
                        vp.putExtra("_id", aluSel.getId());
                        startActivityForResult(vp, C_VISUALIZAR);
                        break;
                    case "Modificar Perfil":
                        Intent i = new Intent(PerfilActivity.this, RegistroActivity.class);
                        i.putExtra(C_MODO, C_EDITAR);
                        i.putExtra("_id", aluSel.getId());
                        startActivityForResult(i, C_EDITAR);
                        break;
                    case "Eliminar Perfil":
                        eliminar(aluSel.getId());
                        // Clears the stored selection when it points at the profile chosen for
                        // deletion.
                        if (aluSel.getId()==prefs.getAlumnoId()){
                            prefs.setAlumnoIdNull();
                        }
                        break;
                }
            }
        });

        dialog = builder.create();
        dbAdapter = new AlumnoDbAdapter(this);
        dbAdapter.abrir();
        consultar();
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPerfil();
            }
        });

    }

    private void eliminar(Long id) {
        alumnoEliminar.setId(id);
        AlertDialog.Builder dialogEliminar = new AlertDialog.Builder(this);
        dialogEliminar.setIcon(android.R.drawable.ic_dialog_alert);
        dialogEliminar.setTitle(getResources().getString(R.string.perfil_eliminar_titulo));
        dialogEliminar.setMessage(getResources().getString(R.string.perfil_eliminar_mensaje));
        // Only OK or No can close it. OK deletes, shows a toast and reloads the list; No has a
        // null listener and simply dismisses.
        dialogEliminar.setCancelable(false);
        dialogEliminar.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int boton) {
                alumnoEliminar.delete();
                Toast.makeText(PerfilActivity.this, R.string.perfil_eliminar_confirmacion, Toast.LENGTH_SHORT).show();
                consultar();
            }
        });
        dialogEliminar.setNegativeButton(android.R.string.no, null);
        dialogEliminar.show();
    }

    /**
     * Reloads all profiles (null filter) and sets a new adapter and layout manager on each call,
     * so the list matches the database after a create, edit or delete.
     */
    public void consultar() {
        String filtro = null;
        alumnos = dbAdapter.getAlumnos(filtro);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new AlumnoAdapter(alumnos,R.layout.row));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only one click listener at a time, so a tap is handled once
        if (itemClickListener != null) {
            recyclerView.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = new RecyclerItemClickListener(this,this);
        recyclerView.addOnItemTouchListener(itemClickListener);

    }

    public void addPerfil() {
        Intent i = new Intent(this, RegistroActivity.class);
        i.putExtra(C_MODO, C_CREAR);
        startActivityForResult(i, C_CREAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For create and edit, RESULT_OK and RESULT_CANCELED both reload the list; C_VISUALIZAR
        // has no case, so returning from a view does not reload.
        switch (requestCode) {
            case C_CREAR:
                if (resultCode == RESULT_OK) {
                    consultar();
                } else if (resultCode == RESULT_CANCELED) {
                    consultar();
                }
            case C_EDITAR:
                if (resultCode == RESULT_OK) {
                    consultar();
                } else if (resultCode == RESULT_CANCELED) {
                    consultar();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        dbAdapter.cerrar();
        super.onDestroy();
    }

    @Override
    public void onItemClick(View childView, int position) {
        // Stores the id that onCreate later checks, then finishes so Back does not return to this
        // list.
        aluSel = alumnos.get(position);
        prefs.setAlumnoId(aluSel.getId());
        Intent mainhome=new Intent(PerfilActivity.this,MainHomeActivity.class);
        startActivity(mainhome);
        finish();
    }

    @Override
    public void onItemLongPress(View childView, int position) {
        aluSel = alumnos.get(position);
        dialog.show();
    }

}
