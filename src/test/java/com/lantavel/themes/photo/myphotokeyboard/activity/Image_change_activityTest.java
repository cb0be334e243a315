/*
 * Follows a photo from the home screen's gallery button through the album and image lists into the
 * crop screen. It then checks that the cropped file becomes the stored keyboard background and the
 * newest saved background. Both tests register a provider under MediaStore.AUTHORITY that returns
 * the rows held in the static TestSupport.Media.rows, so the test fixes what the screens list. The
 * second test uses RecordingMedia, which keeps the last cursor it returned, to check that the
 * album scan closes that cursor.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The start's graphics mode, in which CropActivity's decodeFile needs java.io opened (surefire's argLine).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Image_change_activityTest {
    /** J22: the home screen's gallery, an album (a photo this run makes), the photo, its crop: the keyboard background. */
    @Test
    public void aCroppedPhotoBecomesTheKeyboardBackground() throws Exception {
        // A real 1000 by 1000 PNG is written, so the crop step has a file it can decode at the
        // path the provider row reports.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "beach.png");
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB), "png", file);
        // A single row in the provider's column order, DATA then BUCKET_DISPLAY_NAME, so the album
        // list should show exactly one Camera entry.
        TestSupport.Media.rows = new String[][]{{file.getPath(), "Camera"}};
        Robolectric.setupContentProvider(TestSupport.Media.class, MediaStore.AUTHORITY);
        // Storage is granted before any screen opens, so the gallery tap starts the gallery screen
        // directly.
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layGallery).performClick();
        // The controller is kept so that the host's lifecycle can be replayed at the end.
        ActivityController<Image_change_activity> controller = Robolectric.buildActivity(Image_change_activity.class, shadowOf(main).getNextStartedActivity()).setup();
        Image_change_activity host = controller.get();

        host.findViewById(R.id.choose_gallery).performClick();
        // Runs the posted album load, so the folder list has child views before the first one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView albums = host.findViewById(R.id.recycler_view_folder);
        assertEquals("Camera", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_folder_name)).getText().toString());
        albums.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) host.findViewById(R.id.recycler_view_image)).getChildAt(0).performClick();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(file.getPath(), crop.getIntent().getStringExtra("path"));
        // Crop comes first and done second; done is expected to finish with RESULT_OK and to store
        // the background.
        crop.findViewById(R.id.tv_crop).performClick();
        crop.findViewById(R.id.tv_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // storedTheme parses the stored JSON again on each call and returns its backgroundKeyboard
        // object.
        assertTrue(TestSupport.storedTheme().get("isBackground").getAsBoolean());
        String cropped = TestSupport.storedTheme().get("mPath_bg").getAsString();
        assertTrue(new File(cropped).length() > 0);
        List<BackgroundModel> mine = AppDatabase.getInstance(host).backgroundDao().getAllBackground();
        // The last row of the background table is the newest one, and its original path is the
        // cropped file, not the gallery photo.
        assertEquals(cropped, mine.get(mine.size() - 1).getPathOriginal());

        // Replays the host coming back after the crop screen closes; after that the test field
        // must show and the static cropDone flag must be false.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, host.findViewById(R.id.edtTest).getVisibility());
        assertFalse(Constance.cropDone);
    }

    /** The album scan closes the media cursor it opens. */
    @Test
    public void albumScanClosesItsCursor() {
        Robolectric.setupContentProvider(RecordingMedia.class, MediaStore.AUTHORITY);
        TestSupport.grantStorage();
        Robolectric.buildActivity(Image_change_activity.class).setup();
        // Opening the screen runs the album scan, and RecordingMedia holds the cursor that the
        // scan received.
        assertTrue(RecordingMedia.cursor.isClosed());
    }

    /**
     * Keeps each cursor it returns in a static field so a test can inspect it after the screen has
     * used it; only the most recent one is kept.
     */
    public static class RecordingMedia extends TestSupport.Media {
        static Cursor cursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return cursor = super.query(uri, projection, selection, args, order);
        }
    }
}
