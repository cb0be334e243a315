package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

/**
 * Intro: how to set up the keyboard (enable it, make it the default, pick a theme). Continue
 * opens the keyboard setup.
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.tv_continue).setOnClickListener(v -> {
            startActivity(new Intent(this, Main2Activity.class));
            finish();
        });
    }
}
