/*
 * Lets the user pick the app language from a fixed list, then stores the choice, applies it, and
 * moves on to the interest or main screen. onCreate applies the locale before inflating, opens the
 * MY_PRE preferences, and builds the adapter from setLanguageDefault. The preferences must be
 * opened first because that builder reads them. A row tap comes back through onClick, which saves
 * the ISO code with SystemUtil, reapplies the locale, starts the next screen and finishes this
 * one. The back button only finishes the activity.
 */
package com.lantavel.themes.photo.myphotokeyboard.language_nav;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.InterestActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.MainActivity;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageNavActivity extends BaseActivity implements IClickLanguageNav {

    private LinearLayout llBanner;
    private RecyclerView rcl_language;
    private ImageView iv_back;
    /**
     * Created in onCreate. onClick uses it, so taps can only arrive after that.
     */
    private LanguageAdapterNav adapter = null;
    /**
     * Holds the last tapped language and starts as an empty model.
     */
    private LanguageModelNav modelNav = new LanguageModelNav();
    private SharedPreferences sharedPreferences = null;

    /**
     * Builds the seven languages and checks the one whose ISO code equals the saved preference.
     * When nativeLanguage is false, the match also moves to the top. For example, with a saved
     * "de", German is removed from index 4 and reinserted at 0, giving German, English, French,
     * Portuguese, Spanish, Korean, Japanese. When the flag is true, the order is kept and only the
     * check is set. If nothing matches, every entry stays unchecked.
     */
    private List<LanguageModelNav> setLanguageDefault() {
        List<LanguageModelNav> languageModels = new ArrayList<>();

        String language = SystemUtil.getPreLanguage(this);

        languageModels.add(new LanguageModelNav("English", "en", false, R.drawable.ic_language));
        languageModels.add(new LanguageModelNav("French", "fr", false, R.drawable.ic_language));
        languageModels.add(new LanguageModelNav("Portuguese", "pt", false, R.drawable.ic_language));
        languageModels.add(new LanguageModelNav("Spanish", "es", false, R.drawable.ic_language));
        languageModels.add(new LanguageModelNav("German", "de", false, R.drawable.ic_language));
        languageModels.add(new LanguageModelNav("Korean", "ko", false, R.drawable.ic_korea_flag));
        languageModels.add(new LanguageModelNav("Japanese", "ja", false, R.drawable.ic_japan_flag));

        for (int i = 0; i < languageModels.size(); i++) {
            // The list is changed inside the loop only on this branch, and the break right after
            // means iteration never continues over the shifted indices.
            if (!sharedPreferences.getBoolean("nativeLanguage", false)) {
                if (language.equals(languageModels.get(i).getIsoLanguage())) {
                    LanguageModelNav tempModel = languageModels.get(i);
                    tempModel.setCheck(true);
                    languageModels.remove(languageModels.get(i));
                    languageModels.add(0, tempModel);
                    break;
                }
            } else {
                if (language.equals(languageModels.get(i).getIsoLanguage())) {
                    languageModels.get(i).setCheck(true);
                }
            }
        }

        return languageModels;
    }

    private void startNextActivity() {
        Intent next;
        // InterestActivity decides whether its screen should be shown. Otherwise the user goes
        // straight to MainActivity.
        if (InterestActivity.isStartInterestActivity(LanguageNavActivity.this)) {
            next = new Intent(LanguageNavActivity.this, InterestActivity.class);
        } else {
            next = new Intent(LanguageNavActivity.this, MainActivity.class);
        }
        startActivity(next);
    }

    @Override
    public void onClick(LanguageModelNav languageModel) {
        adapter.setSelectLanguage(languageModel);
        modelNav = languageModel;
        if (languageModel != null) {
            SystemUtil.setPreLanguage(this, languageModel.getIsoLanguage());
        }
        SystemUtil.setLocale(this);
        // finish runs after the next screen starts, so pressing back from that screen does not
        // return here.
        startNextActivity();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // SystemUtil.setLocale runs before super.onCreate and setContentView, ahead of any
        // resource lookup in this activity.
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_nav);

        rcl_language = findViewById(R.id.rcl_language);
        iv_back = findViewById(R.id.iv_back);
        llBanner = findViewById(R.id.ll_banner);

        // Must come before setLanguageDefault, which reads the nativeLanguage flag from these
        // preferences.
        sharedPreferences = getSharedPreferences("MY_PRE", MODE_PRIVATE);

        adapter = new LanguageAdapterNav(this, setLanguageDefault(), this);
        rcl_language.setAdapter(adapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FrameLayout adContainerView = findViewById(R.id.banner_container_view);

        // loadBanner is inherited from BaseActivity and is given the banner container from this
        // layout.
        loadBanner(adContainerView);
    }

}
