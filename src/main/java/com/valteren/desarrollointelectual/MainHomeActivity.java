/*
 * Home menu for the student whose id is stored in preferences: it loads that student's photo and
 * name, and a box button toggles four game buttons between hidden and shown. Each game button
 * starts its activity on top of this one, so back returns here. atras clears the stored id and
 * swaps this screen for PerfilActivity. An about popup works as in the entry screen and is closed
 * by its own button.
 */
package com.valteren.desarrollointelectual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valteren.desarrollointelectual.basededatos.Preferencias;
import com.valteren.desarrollointelectual.modelos.Alumno;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MainHomeActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the student looked up through the id in prefs.
     */
    Alumno alumno = new Alumno(this);
    Preferencias prefs = new Preferencias(this);
    private CircleImageView imagenhome;
    private TextView nombrehome;
    private Button buttoninfo;
    private ImageButton caja;
    private ImageButton img2;
    private ImageButton img3;
    private ImageButton img5;
    private ImageButton img6;

    /**
     * Static copy of the application context, overwritten on every onCreate.
     */
    static Context c;
    private PopupWindow popupWindow;
    /**
     * Tracks whether the box is open; refrescar flips it. It is not saved in the instance state,
     * so a new instance always starts with the box closed.
     */
    private boolean cajaabierta = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);

        c = super.getApplicationContext();

        imagenhome = findViewById(R.id.imagenperfilhome);
        nombrehome = findViewById(R.id.nombrehome);
        buttoninfo = findViewById(R.id.infomainhome);
        caja = findViewById(R.id.imageButton4);
        img2 = findViewById(R.id.imageButton2);
        img3 = findViewById(R.id.imageButton3);
        img5 = findViewById(R.id.imageButton5);
        img6 = findViewById(R.id.imageButton6);

        // These two branches must match the ones in refrescar, which applies the same image and
        // visibility pairs when toggling.
        if (!cajaabierta) {
            caja.setImageResource(R.drawable.cajacerrada);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            img5.setVisibility(View.INVISIBLE);
            img6.setVisibility(View.INVISIBLE);
        } else {
            caja.setImageResource(R.drawable.cajaabierta);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            img5.setVisibility(View.VISIBLE);
            img6.setVisibility(View.VISIBLE);
        }


        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        buttoninfo.setTypeface(font);

        //Buscar al alumno mediante el id guardado en las preferencias
        alumno = Alumno.find(this, prefs.getAlumnoId());

        File imgFile = new File(alumno.getPathImg());//Instancia de ArcihivoImagen mediante el path guardado en la base de datos

        if (imgFile.exists()) {//Si existe el archivo de la imagen mostrarla
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imagenhome.setImageBitmap(myBitmap);
        } else {//Si el archivo de la imagen ya no existe mostrar la imagen por defecto
            imagenhome.setImageResource(R.mipmap.ic_launcher);
        }

        // Shows the first name and the first surname joined by one space; for example, nombre X
        // and apellidoP Y give "X Y".
        nombrehome.setText(alumno.getNombre() + " " + alumno.getApellidoP());

    }

    /**
     * Toggles the box. The closed state hides the four game buttons with INVISIBLE, which keeps
     * their layout space so the other views do not shift.
     */
    public void refrescar(View view) {
        if (!cajaabierta) {
            cajaabierta = true;
            caja.setImageResource(R.drawable.cajaabierta);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            img5.setVisibility(View.VISIBLE);
            img6.setVisibility(View.VISIBLE);
        } else {
            cajaabierta = false;
            caja.setImageResource(R.drawable.cajacerrada);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            img5.setVisibility(View.INVISIBLE);
            img6.setVisibility(View.INVISIBLE);
        }

    }

    public void atras(View view) {
        //Eliminar el Id de alumno en preferencias
        prefs.setAlumnoIdNull();
        //Regresar al perfilActivity
        Intent i = new Intent(this, PerfilActivity.class);
        // Calling finish after startActivity removes this menu from the back stack, so back from
        // the profile does not reopen a menu with no selected student.
        startActivity(i);
        finish();
    }

    /**
     * Unlike atras, the game launchers do not finish, so pressing back in a game returns to this
     * menu.
     */
    public void iniciarcuerpoh(View view) {
        Intent i = new Intent(this, SelCuerpoHumanoActivity.class);
        startActivity(i);
    }

    public void iniciarcolores(View view) {
        Intent i = new Intent(this, SelColoresActivity.class);
        startActivity(i);
    }

    public void iniciarnumeros(View view) {
        Intent i = new Intent(this, PlayNumerosActivity.class);
        startActivity(i);
    }

    public void iniciarvalores(View view) {
        Intent i = new Intent(this, ValoresActivity.class);
        startActivity(i);
    }


    /**
     * Same about popup as in MainActivity: full height, wrapped width, focusable and centered.
     */
    public void info(View view) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);


        View popupView = inflater.inflate(R.layout.popupabout, null);
        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        Button cerrar = popupView.findViewById(R.id.cerrarbutton);
        // The listener dismisses whichever popup the last info call stored in popupWindow.
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //Dismiss the popup window
                popupWindow.dismiss();
            }
        });

    }

}
