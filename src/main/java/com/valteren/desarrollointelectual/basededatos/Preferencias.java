/*
 * Keeps the selected student id in the private "CamPrefs" shared preferences file. The stored id
 * can be written, read back or removed.
 */
package com.valteren.desarrollointelectual.basededatos;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferencias {

    private Context mContext;
    private final String SHARED_PREFS_FILE = "CamPrefs";
    private final String KEY_IDALUMNO = "idalumno";

    public Preferencias(Context context) {
        mContext = context;
    }

    private SharedPreferences getSettings() {
        return mContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
    }

    public Long getAlumnoId() {
        // This returns 0 both when the key is missing and after setAlumnoIdNull, so a stored 0
        // looks the same as no student.
        return getSettings().getLong(KEY_IDALUMNO, 0);
    }

    public void setAlumnoId(Long value) {
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putLong(KEY_IDALUMNO, value);
        // commit writes synchronously, so the value is stored by the time the method returns.
        editor.commit();
    }

    public void setAlumnoIdNull() {
        SharedPreferences.Editor editor = getSettings().edit();
        editor.remove(KEY_IDALUMNO);
        editor.commit();
    }

}
