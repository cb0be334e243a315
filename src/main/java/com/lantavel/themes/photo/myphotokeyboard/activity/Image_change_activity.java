package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.os.Bundle;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.fragment.DesignFragment;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

/**
 * Photo as keyboard background: hosts DesignFragment, which lists the device's albums and
 * photos and sends the tapped photo to CropActivity.
 */
public class Image_change_activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_change);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fr_container, new DesignFragment()).commit();
        }
    }
}
