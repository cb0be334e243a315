/*
 * Screen that lists all super themes: a list bound to AllSuperThemeAdapter, a back button that
 * closes the screen, and a banner ad loaded into its container through the base activity.
 */
package com.lantavel.themes.photo.myphotokeyboard.combo.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.AllSuperThemeAdapter;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityViewAllSuperThemeBinding;

public class ViewAllSuperThemeActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityViewAllSuperThemeBinding binding = ActivityViewAllSuperThemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rclTheme.setAdapter(new AllSuperThemeAdapter(this));
        binding.imgBack.setOnClickListener(view -> finish());
        loadBanner(binding.bannerContainerView);
    }

    /**
     * A back press only finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
