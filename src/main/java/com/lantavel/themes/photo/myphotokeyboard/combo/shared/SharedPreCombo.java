/*
 * Stores combo state in a private SharedPreferences file: the selected combo as JSON, a flag for
 * whether combo mode is on, and per-combo unlock flags for wallpaper, keyboard and font. Writers
 * use apply(), which updates the in-memory values at once and writes to disk in the background, so
 * a read right after a write already sees the new value.
 */
package com.lantavel.themes.photo.myphotokeyboard.combo.shared;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lantavel.themes.photo.myphotokeyboard.combo.model.ComboModel;

public class SharedPreCombo {
    private final static String PREF_NAME = "combo_shared_pref";

    SharedPreferences sharedPreferences;

    public SharedPreCombo(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveCombo(ComboModel combo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Despite the key name, the value is the whole combo as JSON, isSetImage included, not
        // just its name.
        editor.putString("combo_name", combo.modelToString());
        editor.apply();
    }

    public void setUsingCombo(boolean active) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("using_combo", active);
        editor.apply();
    }

    public boolean isUsingCombo() {
        return sharedPreferences.getBoolean("using_combo", false);
    }

    public ComboModel getCombo() {
        // When nothing has been saved the read returns an empty string, which getComboModel maps
        // to the default combo rather than null.
        return ComboModel.getComboModel(sharedPreferences.getString("combo_name", ""));
    }

    public void setUnlockWallpaper(@NonNull String name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each key is the combo name plus a suffix, for example Summer Lemon_wallpaper. The
        // setters here only ever write true and never clear a flag.
        editor.putBoolean(name + "_wallpaper", true);
        editor.apply();
    }

    public void setUnlockKeyboard(@NonNull String name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(name + "_keyboard", true);
        editor.apply();
    }

    public void setUnlockCoolFont(@NonNull String name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(name + "_cool_font", true);
        editor.apply();
    }

    public boolean isUnlockWallpaper(@NonNull String name) {
        // Returns false until the matching setter has run with exactly the same name, so a combo
        // counts as locked by default.
        return sharedPreferences.getBoolean(name + "_wallpaper", false);
    }

    public boolean isUnlockKeyboard(@NonNull String name) {
        return sharedPreferences.getBoolean(name + "_keyboard", false);
    }

    public boolean isUnlockCoolFont(@NonNull String name) {
        return sharedPreferences.getBoolean(name + "_cool_font", false);
    }
}
