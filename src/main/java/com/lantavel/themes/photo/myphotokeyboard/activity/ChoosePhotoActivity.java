package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.os.Bundle;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.fragment.DesignFragment;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.List;

/**
 * Adds a photo to my backgrounds: hosts DesignFragment, whose photo tap opens CropActivity. When
 * a crop has finished, the background CropActivity recorded last is handed to
 * DetailBackgroundActivity through Constance.backgroundModel.
 */
public class ChoosePhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photo);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fr_container, new DesignFragment()).commit();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs before the fragment resumes, so the flag is read here and cleared, as this screen
        // closes instead of showing the fragment's finished state.
        if (Constance.cropDone) {
            Constance.cropDone = false;
            List<BackgroundModel> listMyBackground = AppDatabase.getInstance(this).backgroundDao().getAllBackground();
            Constance.backgroundModel = listMyBackground.get(listMyBackground.size() - 1);
            setResult(RESULT_OK);
            finish();
        }
    }
}
