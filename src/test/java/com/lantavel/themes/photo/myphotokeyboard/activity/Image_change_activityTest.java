package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Image_change_activityTest {
    /** The device's media index (the system's media provider), holding the rows the test adds. */
    public static class MediaIndex extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues values : rows) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) row[i] = values.get(projection[i]);
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A 1000 x 1000 photo in the camera folder, in the media index. */
    private static String takePhoto() throws Exception {
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        File photo = new File(camera, "beach.png");
        ImageIO.write(new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB), "png", photo);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo.getPath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        TestSupport.context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return photo.getPath();
    }

    /** Opens the album list in the host's DesignFragment, the first album, and taps its first photo; returns the crop screen. */
    private static CropActivity pickFirstPhoto(FragmentActivity host) {
        host.findViewById(R.id.choose_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView albums = host.findViewById(R.id.recycler_view_folder);
        assertEquals("Camera", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_folder_name)).getText().toString());
        albums.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photos = host.findViewById(R.id.recycler_view_image);
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.getChildAt(0).performClick();
        return Robolectric.buildActivity(CropActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** J22: gallery from the home screen, an album, a photo, its crop; the crop becomes the keyboard background and the design page comes back ready to try it. */
    @Test
    public void aCroppedPhotoBecomesTheKeyboardBackground() throws Exception {
        String photo = takePhoto();
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layGallery).performClick();
        ActivityController<Image_change_activity> controller = Robolectric.buildActivity(Image_change_activity.class, shadowOf(main).getNextStartedActivity()).setup();
        Image_change_activity host = controller.get();

        CropActivity crop = pickFirstPhoto(host);
        assertEquals(photo, crop.getIntent().getStringExtra("path"));
        crop.findViewById(R.id.tv_crop).performClick();
        crop.findViewById(R.id.tv_done).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(1000, Constance.RESULT_BITMAP.getWidth());
        assertEquals(454, Constance.RESULT_BITMAP.getHeight());
        JsonObject theme = TestSupport.storedTheme();
        assertTrue(theme.get("isBackground").getAsBoolean());
        String cropped = theme.get("mPath_bg").getAsString();
        assertTrue(new File(cropped).length() > 0);
        List<BackgroundModel> mine = AppDatabase.getInstance(host).backgroundDao().getAllBackground();
        assertEquals(cropped, mine.get(mine.size() - 1).getPathOriginal());

        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.edtTest).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_content).getVisibility());
        assertEquals("Photo Keyboard", ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(Constance.cropDone);

        // The other host (my backgrounds' add) closes on the crop's return and hands the new background on.
        ActivityController<ChoosePhotoActivity> other = Robolectric.buildActivity(ChoosePhotoActivity.class).setup();
        pickFirstPhoto(other.get()).findViewById(R.id.tv_done).performClick();
        other.pause().stop().restart();
        assertTrue(other.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(other.get()).getResultCode());
        assertEquals(TestSupport.storedTheme().get("mPath_bg").getAsString(), Constance.backgroundModel.getPathOriginal());
    }
}
