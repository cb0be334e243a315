package com.lantavel.themes.photo.myphotokeyboard.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.item.ObjectTheme;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a photo to the keyboard's shape and makes it the keyboard background. The source comes
 * in extra "path", or through Constance.IMAGE_PATH when the extra is missing (ThemeActivity).
 * The result is saved in the app's Pictures/Keyboard folder, recorded in my backgrounds and
 * handed back through Constance.RESULT_BITMAP and Constance.cropDone.
 */
public class CropActivity extends BaseActivity {
    /**
     * Width to height of the keyboard area.
     */
    private static final float KEYBOARD_RATIO = 2.2f;
    private ImageView imgCrop;
    private Bitmap bitmapSource;
    private Bitmap bitmapCrop;

    /**
     * Cuts the largest centred part of the picture that has the keyboard's shape.
     */
    private Bitmap centerCrop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = (int) (width / KEYBOARD_RATIO);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = (int) (height * KEYBOARD_RATIO);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    private void crop() {
        if (bitmapCrop == null) {
            bitmapCrop = centerCrop(bitmapSource);
            imgCrop.setImageBitmap(bitmapCrop);
        }
    }

    private void done() {
        crop();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/Keyboard");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String backgroundName = "crop_" + System.currentTimeMillis() + ".png";
        File file = new File(dir, backgroundName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmapCrop.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String pathSave = file.getAbsolutePath();

        // The background becomes a picture file: not from assets, not a drawable.
        ObjectTheme objThem = ShareTheme.getmIntance(this).getObjectTheme();
        objThem.getBackgroundKeyboard().setBackground(true);
        objThem.getBackgroundKeyboard().setIsAssets(false);
        objThem.getBackgroundKeyboard().setIsDrawable(false);
        objThem.getBackgroundKeyboard().setmPath_bg(pathSave);
        ShareTheme.getmIntance(this).saveData(objThem);

        AppDatabase.getInstance(this).backgroundDao().insertBackground(new BackgroundModel(0, backgroundName, pathSave, pathSave, 1, false));

        Constance.RESULT_BITMAP = bitmapCrop;
        Constance.cropDone = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtil.setLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        String path = getIntent().getStringExtra("path");
        if (path == null) {
            path = Constance.IMAGE_PATH;
        }
        bitmapSource = BitmapFactory.decodeFile(path);
        imgCrop = findViewById(R.id.img_crop);
        imgCrop.setImageBitmap(bitmapSource);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_crop).setOnClickListener(v -> crop());
        findViewById(R.id.tv_done).setOnClickListener(v -> done());
    }
}
