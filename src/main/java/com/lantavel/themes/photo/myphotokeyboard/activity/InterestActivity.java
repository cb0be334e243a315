/*
 * Shows a picker of six theme categories above a native ad, and lets the user continue only after
 * the adapter reports a selection. A private preference flag records whether the picker still
 * needs to be shown. The static check combines that flag, which defaults to true, with the remote
 * config key "test_interest", so other screens can choose between this screen and MainActivity.
 * Pressing done clears the flag, so the check returns false from then on whatever the remote
 * config says.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.AdmobApi;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.adapter.InterestAdapter;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityInterestBinding;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;

public class InterestActivity extends BaseActivity {


    /**
     * Writes false under "isStartInterestActivity" in "MY_PRE_Interest". apply() updates the
     * in-memory preferences at once, so a check made right after already sees false even before
     * the disk write ends.
     */
    private void forceStartInterestActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MY_PRE_Interest",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isStartInterestActivity", false);
        editor.apply();
    }

    /**
     * Both parts must be true. For example, on first launch with the config on, true && true
     * routes here; once done is pressed, the stored false makes it false.
     */
    public static boolean isStartInterestActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MY_PRE_Interest", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isStartInterestActivity", true) && RemoteConfigHelper.getInstance().get_config(context, "test_interest");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setLocale(this);
        ActivityInterestBinding binding = ActivityInterestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadNative(this, this, binding.frAds, "native_interest", AdmobApi.getInstance().getListIDByName("native_interest"),
                R.layout.layout_native_large_language, R.layout.ads_shimmer_native_language, R.layout.layout_native_large_language );
        ArrayList<InterestAdapter.InterestModel> interestModels = new ArrayList<>();
        interestModels.add(new InterestAdapter.InterestModel( R.drawable.img_interest_neon, getString(R.string.neon)));
        interestModels.add(new InterestAdapter.InterestModel( R.drawable.img_interest_halloween,getString(R.string.halloween)));
        interestModels.add(new InterestAdapter.InterestModel( R.drawable.img_interest_basic,getString(R.string.basic)));
        interestModels.add(new InterestAdapter.InterestModel( R.drawable.img_interest_cute,getString(R.string.cute)));
        interestModels.add(new InterestAdapter.InterestModel( R.drawable.img_interest_aesthetic,getString(R.string.aesthetic)));
        interestModels.add(new InterestAdapter.InterestModel( R.drawable.img_interest_basic_color,getString(R.string.basic_color)));

        // The adapter reports whether anything is selected, and the done button follows it.
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        InterestAdapter interestAdapter = new InterestAdapter(this, interestModels, isSelect -> {
            binding.ivDone.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        });
        // The flag is cleared before navigating, so this screen is not offered again. finish()
        // removes it from the back stack.
        binding.ivDone.setOnClickListener(v -> {
            forceStartInterestActivity(this);
            startActivity(new Intent(this, MainActivity.class));
            finish();

        });
        binding. rcvInterest.setAdapter(interestAdapter);
    }
}
