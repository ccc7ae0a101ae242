package com.valteren.desarrollointelectual;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valteren.desarrollointelectual.modelos.Alumno;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Student form. The "modo" extra chooses an empty form (C_CREAR), the stored student of the "_id"
 * extra read only (C_VISUALIZAR) or the same student to change (C_EDITAR). Saving gives RESULT_OK.
 */
public class RegistroActivity extends AppCompatActivity {

    public static final String C_MODO = "modo";
    public static final int C_VISUALIZAR = 551;
    public static final int C_CREAR = 552;
    public static final int C_EDITAR = 553;
    /**
     * Request code of the camera, beside the three modes.
     */
    private static final int C_FOTO = 554;

    private Alumno alumno;
    private EditText nombre;
    private EditText apellidoP;
    private EditText apellidoM;
    private EditText fechaNac;
    private ImageView foto;
    /**
     * Empty while there is no photo: MainHomeActivity builds a File from it, so it is never null.
     */
    private String pathImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);

        nombre = findViewById(R.id.nombre);
        apellidoP = findViewById(R.id.apellidop);
        apellidoM = findViewById(R.id.apellidom);
        fechaNac = findViewById(R.id.fechanac);
        foto = findViewById(R.id.fotoregistro);

        int modo = getIntent().getIntExtra(C_MODO, C_CREAR);
        if (modo == C_CREAR) {
            alumno = new Alumno(this);
            return;
        }

        alumno = Alumno.find(this, getIntent().getLongExtra("_id", 0));
        nombre.setText(alumno.getNombre());
        apellidoP.setText(alumno.getApellidoP());
        apellidoM.setText(alumno.getApellidoM());
        fechaNac.setText(alumno.getFechaNac());
        pathImg = alumno.getPathImg();
        // The layout shows the launcher icon until there is a photo file.
        if (new File(pathImg).exists()) {
            foto.setImageBitmap(BitmapFactory.decodeFile(pathImg));
        }

        if (modo == C_VISUALIZAR) {
            for (EditText campo : new EditText[]{nombre, apellidoP, apellidoM, fechaNac}) {
                campo.setEnabled(false);
            }
            findViewById(R.id.tomarfoto).setVisibility(View.GONE);
            findViewById(R.id.guardar).setVisibility(View.GONE);
        }
    }

    public void tomarFoto(View view) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, C_FOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera answers with a thumbnail in the "data" extra; it is kept in a file of the app.
        if (requestCode == C_FOTO && resultCode == RESULT_OK && data != null) {
            Bitmap imagen = (Bitmap) data.getExtras().get("data");
            File archivo = new File(getFilesDir(), "alumno_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(archivo)) {
                imagen.compress(Bitmap.CompressFormat.PNG, 100, out);
                pathImg = archivo.getAbsolutePath();
                foto.setImageBitmap(imagen);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * alu_nombre is the table's one NOT NULL column, so an empty name is refused here and nothing
     * is saved.
     */
    public void guardar(View view) {
        String textoNombre = nombre.getText().toString().trim();
        if (textoNombre.isEmpty()) {
            nombre.setError(getString(R.string.perfil_nombre_vacio));
            return;
        }
        alumno.setNombre(textoNombre);
        alumno.setApellidoP(apellidoP.getText().toString().trim());
        alumno.setApellidoM(apellidoM.getText().toString().trim());
        alumno.setFechaNac(fechaNac.getText().toString().trim());
        alumno.setPathImg(pathImg);
        alumno.save();
        setResult(RESULT_OK);
        finish();
    }
}
