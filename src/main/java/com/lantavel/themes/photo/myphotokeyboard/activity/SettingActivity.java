/*
 * Binds a settings screen with two switches that mirror the boolean preferences "sound_enable" and
 * "vibration_enable". Each switch is loaded from its stored value and then writes back on every
 * toggle. Two more rows open the store page for this package and a privacy web view screen. The
 * window is made fullscreen after the layout is set.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;

public class SettingActivity extends BaseActivity {

    private SwitchCompat switchSound, switchVibration;

    /**
     * Switch states are restored from preferences before their listeners are attached, so
     * restoring a state does not trigger a write.
     */
    private void bindView(){
        switchSound = findViewById(R.id.switchSound);
        switchVibration = findViewById(R.id.switchVibration);
        findViewById(R.id.layBack).setOnClickListener(view -> onBackPressed());

        // Both keys must match the keys written in the listeners below, or a stored choice would
        // not show up when the screen reopens.
        boolean checkSound = Prefrences.getBoolPref(this, "sound_enable");
        boolean checkVibration = Prefrences.getBoolPref(this, "vibration_enable");
        if (checkSound) {
            switchSound.setChecked(true);
        } else {
            switchSound.setChecked(false);
        }
        if (checkVibration) {
            switchVibration.setChecked(true);
        } else {
            switchVibration.setChecked(false);
        }
        // The listener is attached only after setChecked above, so the initial restore does not
        // trigger it. From then on, each user toggle immediately stores the new state under
        // "sound_enable".
        switchSound.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            Prefrences.setBoolPref(SettingActivity.this, "sound_enable", true);
                        } else {
                            Prefrences.setBoolPref(SettingActivity.this, "sound_enable", false);
                        }

                    }
                });
        // This mirrors the sound switch and persists every change under "vibration_enable".
        switchVibration.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            Prefrences.setBoolPref(SettingActivity.this, "vibration_enable", true);
                        } else {
                            Prefrences.setBoolPref(SettingActivity.this, "vibration_enable", false);
                        }
                    }
                });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Setting FLAG_FULLSCREEN as both the flags and the mask turns that one flag on and leaves
        // the other window flags untouched.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindView();

        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(
                            SettingActivity.this,
                            " unable to find market app",
                            Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, Priavcy_Webview.class));
            }
        });
    }
}
