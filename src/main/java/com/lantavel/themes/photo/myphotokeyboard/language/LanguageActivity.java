/*
 * Shows a fixed list of seven languages, marking the one stored earlier, and lets the user pick
 * one and confirm it. The list goes into LanguageAdapterMain. A row tap comes back through
 * onClick, which updates the adapter's selection and remembers the model. The done button then
 * saves a flag and the chosen ISO code, applies the locale and moves on to a help screen. A native
 * ad is loaded into the frame at the same time.
 */
package com.lantavel.themes.photo.myphotokeyboard.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.AdmobApi;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.HelpActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.HelpV151Activity;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanguageActivity extends BaseActivity implements IClickLanguage {

    private LanguageAdapterMain adapter;
    /**
     * The last tapped language, or null until a row is tapped in this session.
     */
    private LanguageModel model;
    private FrameLayout frAds;
    private RecyclerView rcl_language;
    private ImageView iv_done;
    private SharedPreferences sharedPreferences = null;

    /**
     * Builds the rows in display order and checks the row whose ISO code equals the stored key;
     * for example, a key of "de" checks German. iv_done must already be found, because a non-empty
     * key shows the done button even if no row matches.
     */
    private List<LanguageModel> setLanguageDefault() {
        List<LanguageModel> list = new ArrayList<>();
        String key = SystemUtil.getPreLanguageDefault(this);

        list.add(new LanguageModel("French","fr", false, R.drawable.ic_french_flag));
        list.add(new LanguageModel("Portuguese","pt", false,R.drawable.ic_portuguese_flag));
        list.add(new LanguageModel("Spanish","es", false,R.drawable.ic_spanish_flag));
        list.add(new LanguageModel("German","de", false,R.drawable.ic_german_flag));
        list.add(new LanguageModel("Korean","ko", false,R.drawable.ic_korea_flag));
        list.add(new LanguageModel("Japanese","ja", false,R.drawable.ic_japan_flag));
        list.add(new LanguageModel("English","en", false,R.drawable.ic_english_flag));
        Log.d("setLanguageDefault","key: "+key);
        if (!Objects.equals(key, "")) {
            iv_done.setVisibility(View.VISIBLE);
            for (int i=0; i< list.size(); i++) {
                if (key.equals(list.get(i).getIsoLanguage())) {
                    list.get(i).setCheck(true);
                }
            }
        }

        return list;
    }

    /**
     * Remote config flag "test_intro" picks the next screen: true opens HelpV151Activity,
     * otherwise HelpActivity.
     */
    private void startNextAct() {
        if (RemoteConfigHelper.getInstance().get_config(this, "test_intro")){
            startActivity(new Intent(this, HelpV151Activity.class));
        }else {
            startActivity(new Intent(this, HelpActivity.class));
        }
    }

    /**
     * The adapter clears every other row and redraws, so only the tapped language appears checked;
     * showing done lets the user confirm it.
     */
    @Override
    public void onClick(LanguageModel languageModel) {
        adapter.setSelectLanguage(languageModel);
        model = languageModel;

        iv_done.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        AdmobEvent.logEvent(this, "language_fo_open",new Bundle());
        sharedPreferences = getSharedPreferences("MY_PRE", MODE_PRIVATE);
        frAds = findViewById(R.id.fr_ads);

        rcl_language = findViewById(R.id.rcl_language);
        // iv_done has to be looked up here, before setLanguageDefault runs below, since that
        // method changes its visibility.
        iv_done = findViewById(R.id.iv_done);

        loadNative(this, this, frAds,"native_language",AdmobApi.getInstance().getListIDNativeLanguage(), R.layout.layout_native_large_language,R.layout.ads_shimmer_native_language,R.layout.layout_native_large_language);
        adapter = new LanguageAdapterMain(this, setLanguageDefault(), this);
        rcl_language.setAdapter(adapter);

        iv_done.setOnClickListener(view -> {

            // Every done tap writes "languageActivity" as true in the "MY_PRE" preferences.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("languageActivity", true);
            editor.apply();

            // If no row was tapped, the stored language stays as it was, and setLocale applies
            // that stored value.
            if (model != null) {
                SystemUtil.setPreLanguage(this, model.getIsoLanguage());
            }
            SystemUtil.setLocale(this);
            startNextAct();
            // finish drops this screen so back does not return to it; the event below is still
            // logged because finish does not end this lambda.
            finish();

            Bundle bundle = new Bundle();
            AdmobEvent.logEvent(this, "language_fo_save_click",bundle);
        });
    }


    /**
     * Back closes every activity in this task instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
