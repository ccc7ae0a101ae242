/*
 * Entry screen that picks its next step from whether any student is stored. If students exist, it
 * replaces itself with PerfilActivity; otherwise it stays and offers registration. Registering
 * launches RegistroActivity for a result under the C_CREAR code, and a successful result also
 * replaces this screen with the profile. It also keeps the application context in a static field
 * and shows an about popup.
 */
package com.valteren.desarrollointelectual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valteren.desarrollointelectual.modelos.Alumno;

/**
 * Activity principal.
 * Muestra el boton de registro si no hay nigun alumno en la base de datos.
 * De lo contrario abre PerfilActivity.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * C_MODO is the extra key and C_CREAR is both its value and the request code, so
     * onActivityResult can match the returning registration.
     */
    public static final String C_MODO = "modo";
    public static final int C_CREAR = 552;

    /**
     * Set on every onCreate; getAppContext returns null until a MainActivity has been created.
     */
    static Context c;
    private Button buttoninfo;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        c = super.getApplicationContext();

        Alumno alumno = new Alumno(this);

        // finish does not return, so the button font setup below still runs before this activity
        // closes.
        if (alumno.existenAlumnos()) {
            finish();
            Intent i = new Intent(this, PerfilActivity.class);
            startActivity(i);
        }

        buttoninfo = findViewById(R.id.infomain);
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        buttoninfo.setTypeface(font);
    }

    public void registro(View view) {
        Intent i = new Intent(this, RegistroActivity.class);
        i.putExtra(C_MODO, C_CREAR);
        startActivityForResult(i, C_CREAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case C_CREAR:
                // Any other result code, such as a cancelled registration, leaves this screen
                // open.
                if (resultCode == RESULT_OK) {
                    finish();
                    Intent i = new Intent(this, PerfilActivity.class);
                    startActivity(i);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //Se obtiene el contexto de la aplicacion
    public static Context getAppContext() {
        return c;
    }

    public void info(View view) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);


        View popupView = inflater.inflate(R.layout.popupabout, null);
        // The popup takes the full height, wraps its width and is focusable, so it takes input
        // until it is dismissed.
        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        Button cerrar = popupView.findViewById(R.id.cerrarbutton);
        // The close button dismisses the popupWindow field, which each call to info replaces.
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //Dismiss the popup window
                popupWindow.dismiss();
            }
        });

    }
}
