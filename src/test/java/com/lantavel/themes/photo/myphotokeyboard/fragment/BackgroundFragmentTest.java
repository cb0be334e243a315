/*
 * Drives the home screen's Background page end to end under Robolectric, with the test server
 * running and the keyboard state faked before each test. openTab builds MainActivity, opens the
 * tab and stores the activity and the fragment in shared fields, so row, openAlbum and tapPhoto
 * only work after it. From there the tests follow taps into the detail, preview, album,
 * test-keyboard, crop and success screens by launching each captured intent. Results are checked
 * in three stores: the Room background table, the keyboard pictures folder, and the theme JSON
 * that appliedPath reads from shared preferences. Work off the main thread is awaited by waitFor,
 * which polls while draining the main looper.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.ChoosePhotoActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.CropActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.DetailBackgroundActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.MainActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.PreviewActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.SuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.TestKeyboardActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.CategoryBackgroundAdapter;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** J23-J25: the home screen's Background page against the stub server, and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFragmentTest {
    /**
     * Set by openTab, then used to read views and the intents this activity starts.
     */
    MainActivity main;
    /**
     * The BackgroundFragment found among main's fragments. It stays null until openTab runs.
     */
    BackgroundFragment page;

    @Before
    public void setUp() throws Exception {
        // Each test needs the server up before the page loads its categories.
        TestSupport.startServer();
        // With the second flag false, a tap shows the permission dialog instead of applying, as
        // photoAppliedThroughPermissionDialogCarriesItsOwnCopy shows. Both flags true lets taps go
        // straight through.
        TestSupport.keyboard(true, true);
    }

    @Test
    public void tabShowsServerCategoriesAndMyBackgroundsAndOpensCategory() throws Exception {
        // Saved before openTab so the strip reads it when it loads. With one saved row the strip
        // holds two items, because index 0 is the album cell that openAlbum taps.
        save("Saved", "/data/saved.png");
        openTab();
        CategoryBackgroundAdapter categories = (CategoryBackgroundAdapter) page.recyclerView.getAdapter();
        // The server sends 13 categories. Because layout makes every row a child, row(0) and
        // row(12) are the first and last adapter positions.
        assertEquals(13, categories.getItemCount());
        assertEquals("Dragon", text(row(0), R.id.tv_category));
        assertEquals("Christmas", text(row(12), R.id.tv_category));
        assertEquals(2, page.recyclerViewMyBackground.getAdapter().getItemCount());

        row(1).performClick();
        // The detail screen is not started automatically; the recorded intent is inspected and
        // then launched by hand below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals("Game", bundle.getString("categoryName"));
        assertEquals("game", bundle.getString("name"));
        // name_background is the name, path_black the preview and path_original the picture.
        BackgroundModel first = ((ArrayList<BackgroundModel>) bundle.getSerializable("listBackground")).get(0);
        assertEquals("Pixel Hero", first.getName());
        // The space in "Pixel Hero" appears as %20 in the built URL.
        assertTrue(first.getPathPreview().endsWith("/Game/black/Pixel%20Hero.png"));
        assertTrue(first.getPathOriginal().startsWith(System.getProperty("keyboard.server")));
        assertTrue(first.getPathOriginal().endsWith("/Game/original/Pixel%20Hero.png"));
        // Launching from the same intent hands the detail screen the bundle just checked. Its grid
        // has 3 items for Game.
        Activity detail = start(DetailBackgroundActivity.class, intent);
        assertEquals("Game", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void categoryBackgroundIsDownloadedRecordedOnceAndApplied() throws Exception {
        // Storage is granted so the downloaded picture can be written.
        TestSupport.grantStorage();
        openTab();
        row(1).performClick();
        Activity detail = start(DetailBackgroundActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView grid = detail.findViewById(R.id.recycler_view);
        layout(grid);
        // In a category grid, child position equals pager page: child 2 opens page 2, which is
        // "Joystick".
        grid.getChildAt(2).performClick();
        PreviewActivity preview = start(PreviewActivity.class, shadowOf(detail).getNextStartedActivity());
        ViewPager2 pager = preview.findViewById(R.id.vpListImage);
        assertEquals(2, pager.getCurrentItem());

        // The apply helper waits for the download before returning the TestKeyboard intent.
        Intent test = apply(preview);
        List<BackgroundModel> rows = AppDatabase.getInstance(preview).backgroundDao().getAllBackground();
        assertEquals(1, rows.size());
        assertEquals("Joystick", rows.get(0).getName());
        File file = new File(rows.get(0).getPathOriginal());
        // The download lands in the keyboard pictures folder, and the theme already points at it
        // before confirm is tapped.
        assertEquals(keyboardPictures(), file.getParentFile());
        assertTrue(file.length() > 0);
        assertEquals(file.getPath(), appliedPath());
        Activity testKeyboard = start(TestKeyboardActivity.class, test);
        // Confirm leads to Success. The applied path must survive Success starting.
        testKeyboard.findViewById(R.id.button_confirm).performClick();
        Activity done = start(SuccessActivity.class, shadowOf(testKeyboard).getNextStartedActivity());
        assertEquals("Successful!", text(done.getWindow().getDecorView(), R.id.tv_success));
        assertEquals(file.getPath(), appliedPath());

        // The same picture again adds no row; another picture adds its own.
        apply(preview);
        assertEquals(1, AppDatabase.getInstance(preview).backgroundDao().getAllBackground().size());
        // The jump to page 1 is instant (no smooth scroll), so the next apply acts on "Arcade" at
        // once. It becomes the second row and the applied picture.
        pager.setCurrentItem(1, false);
        apply(preview);
        rows = AppDatabase.getInstance(preview).backgroundDao().getAllBackground();
        assertEquals(2, rows.size());
        assertEquals("Arcade", rows.get(1).getName());
        assertEquals(rows.get(1).getPathOriginal(), appliedPath());
    }

    @Test
    public void albumListsMediaStoreFoldersAndAppliesACopiedPhoto() throws Exception {
        // Media.rows lists each photo with its folder name in row order. The loose photo has a
        // null folder and must not create a folder entry, which leaves exactly 2 folders.
        String newer = photo("DCIM/Camera/newer.jpg");
        String shot = photo("Pictures/Screenshots/shot.jpg");
        String older = photo("DCIM/Camera/older.jpg");
        TestSupport.Media.rows = new String[][]{{newer, "Camera"}, {shot, "Screenshots"}, {older, "Camera"}, {photo("loose.jpg"), null}};
        openTab();
        layout(page.recyclerViewMyBackground);
        // Storage is not granted yet, so the album cell opens the permission dialog and the folder
        // list stays hidden.
        page.recyclerViewMyBackground.getChildAt(0).performClick();
        assertEquals(View.GONE, page.rcvFolder.getVisibility());
        // After the grant, the dialog's Storage and Enable taps plus the input-method-changed
        // broadcast let the page finish the pending album open. The idle runs whatever the
        // broadcast posts.
        TestSupport.grantStorage();
        page.permissionDialog.findViewById(R.id.tv_storage).performClick();
        page.permissionDialog.findViewById(R.id.tv_enable).performClick();
        main.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.rcvFolder.getVisibility());
        layout(page.rcvFolder);
        assertEquals("Album", text(main.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView folders = page.rcvFolder;
        // Camera comes first because its first row precedes Screenshots. Its photos keep row
        // order, newer before older.
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Camera", text(folders.getChildAt(0), R.id.tv_folder_name));
        assertEquals("Screenshots", text(folders.getChildAt(1), R.id.tv_folder_name));
        folders.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, page.rcvImage.getVisibility());
        assertEquals(newer, page.listImage.get(0).getPath());
        assertEquals(older, page.listImage.get(1).getPath());

        // A photo tap starts Success directly. The intent carries the source path as
        // backgroundPath and, as backgroundName, a copy written into the keyboard pictures folder.
        Intent success = tapPhoto(0);
        assertEquals(newer, success.getStringExtra("backgroundPath"));
        assertTrue(new File(keyboardPictures(), success.getStringExtra("backgroundName")).length() > 0);
        Activity done = start(SuccessActivity.class, success);
        // The theme's path is the source photo, while MY_PRE "background" holds the copy's name
        // once Success has started.
        assertEquals(newer, appliedPath());
        assertEquals(success.getStringExtra("backgroundName"), done.getSharedPreferences("MY_PRE", 0).getString("background", ""));
        assertEquals("Successful!", text(done.getWindow().getDecorView(), R.id.tv_success));
    }

    @Test
    public void photoAppliedThroughPermissionDialogCarriesItsOwnCopy() throws Exception {
        TestSupport.grantStorage();
        TestSupport.Media.rows = new String[][]{{photo("DCIM/Camera/a.jpg"), "Camera"}, {photo("DCIM/Camera/b.jpg"), "Camera"}};
        openTab();
        openAlbum();
        page.rcvFolder.getChildAt(0).performClick();
        // Keeps the first copy's name so the second apply can be compared against it.
        String first = tapPhoto(0).getStringExtra("backgroundName");

        // With the second flag false the next photo tap shows the permission dialog, as asserted
        // below.
        TestSupport.keyboard(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(page.rcvImage);
        page.rcvImage.getChildAt(1).performClick();
        assertTrue(page.permissionDialog.isShowing());
        TestSupport.keyboard(true, true);
        // With the flag restored, Enable plus the broadcast complete the tap held back by the
        // dialog. The started intent is for photo 1.
        page.permissionDialog.findViewById(R.id.tv_enable).performClick();
        main.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent success = shadowOf(main).getNextStartedActivity();
        assertEquals(page.listImage.get(1).getPath(), success.getStringExtra("backgroundPath"));
        assertTrue(success.getBooleanExtra("isMyBackground", false));
        // Each apply writes its own copy under a new name instead of reusing the first.
        assertNotEquals(first, success.getStringExtra("backgroundName"));
        assertTrue(new File(keyboardPictures(), success.getStringExtra("backgroundName")).length() > 0);
    }

    @Test
    public void backStepsOutOfPhotosThenAlbum() throws Exception {
        TestSupport.grantStorage();
        TestSupport.Media.rows = new String[][]{{photo("DCIM/Camera/a.jpg"), "Camera"}};
        openTab();
        openAlbum();
        page.rcvFolder.getChildAt(0).performClick();
        // Opening a folder switches the title to "Photo".
        assertEquals("Photo", text(main.getWindow().getDecorView(), R.id.tv_title));

        // The first back returns from photos to folders. The second leaves the album, hides the
        // back button and restores the page title. Each idle runs the updates the tap posts.
        main.findViewById(R.id.img_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.rcvImage.getVisibility());
        assertEquals(View.VISIBLE, page.rcvFolder.getVisibility());
        assertEquals("Album", text(main.getWindow().getDecorView(), R.id.tv_title));

        main.findViewById(R.id.img_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.rcvFolder.getVisibility());
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_back).getVisibility());
        assertEquals("Keyboard backgrounds", text(main.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void savedBackgroundAppliesAndViewAllAddsAPhotoThroughChoosePhoto() throws Exception {
        TestSupport.grantStorage();
        TestSupport.Media.rows = new String[][]{{photo("DCIM/Camera/a.jpg"), "Camera"}};
        // Two saved rows come after the album cell, and child 1 is "One", the first saved. Tapping
        // it applies /data/one.png once Success starts.
        save("One", "/data/one.png");
        save("Two", "/data/two.png");
        openTab();
        layout(page.recyclerViewMyBackground);
        page.recyclerViewMyBackground.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        start(SuccessActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("/data/one.png", appliedPath());

        // View all lists the add cell at 0 and both saved backgrounds, so the grid has 3 items.
        page.getView().findViewById(R.id.tv_view_all).performClick();
        ActivityController<DetailBackgroundActivity> detail = Robolectric.buildActivity(DetailBackgroundActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView grid = detail.get().findViewById(R.id.recycler_view);
        layout(grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The preview opens on the saved background tapped, not on the one after it.
        grid.getChildAt(1).performClick();
        PreviewActivity preview = start(PreviewActivity.class, shadowOf(detail.get()).getNextStartedActivity());
        // A saved background needs no download, so apply goes straight to TestKeyboard and the
        // path stays one.png.
        preview.findViewById(R.id.button_apply).performClick();
        assertEquals(TestKeyboardActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertEquals("/data/one.png", appliedPath());

        // The add cell: ChoosePhotoActivity -> album -> photo -> crop, and the new background joins the grid.
        grid.getChildAt(0).performClick();
        // The detail screen is paused and stopped before ChoosePhoto opens. This lets its restart
        // and resume later refresh the grid.
        detail.pause().stop();
        ActivityController<ChoosePhotoActivity> choose = Robolectric.buildActivity(ChoosePhotoActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup();
        View design = choose.get().findViewById(R.id.fr_container);
        // Gallery, then the first folder, then the first photo, which starts CropActivity once
        // choose is stopped.
        design.findViewById(R.id.choose_gallery).performClick();
        RecyclerView folders = design.findViewById(R.id.recycler_view_folder);
        layout(folders);
        folders.getChildAt(0).performClick();
        RecyclerView photos = design.findViewById(R.id.recycler_view_image);
        layout(photos);
        photos.getChildAt(0).performClick();
        choose.pause().stop();
        // Done in Crop saves the picture. After resuming, ChoosePhoto finishes itself.
        start(CropActivity.class, shadowOf(choose.get()).getNextStartedActivity()).findViewById(R.id.tv_done).performClick();
        choose.restart().resume();
        assertTrue(choose.get().isFinishing());
        // On resume the detail grid shows the new background as a fourth item.
        detail.restart().resume();
        layout(grid);
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    private void openTab() throws Exception {
        // Registered before MainActivity is built so its media queries read
        // TestSupport.Media.rows.
        Robolectric.setupContentProvider(TestSupport.Media.class, MediaStore.AUTHORITY);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds let delayed startup work run before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.linear_background).performClick();
        // The pager's scroll ends, and the page is told to load, as frames are drawn.
        TestSupport.frames(main);
        // The fragment is looked up instead of created, so page is the instance the pager shows.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackgroundFragment) page = (BackgroundFragment) fragment;
        }
        // The adapter appears only after the server reply, hence polling instead of a single idle.
        waitFor(() -> page.recyclerView.getAdapter() != null);
        layout(page.recyclerView);
    }

    /**
     * Assumes storage and keyboard are ready, because it asserts the folder list shows right after
     * tapping the album cell.
     */
    private void openAlbum() {
        layout(page.recyclerViewMyBackground);
        page.recyclerViewMyBackground.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, page.rcvFolder.getVisibility());
        layout(page.rcvFolder);
    }

    /**
     * Returns whatever main started next, which may be null if the tap only opened a dialog.
     */
    private Intent tapPhoto(int position) {
        layout(page.rcvImage);
        page.rcvImage.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps apply (again once its 1 s lock is over) and waits for the download to open TestKeyboard. */
    private Intent apply(PreviewActivity preview) throws Exception {
        // Each call takes the next started intent and so consumes it. The one-slot array keeps the
        // first intent found, and the short-circuit stops further calls once it is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preview.findViewById(R.id.button_apply).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(preview).getNextStartedActivity()) != null);
        return next[0];
    }

    private View row(int position) {
        return page.recyclerView.getChildAt(position);
    }

    /**
     * setup runs create, start and resume. The idle then drains work those steps posted.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls up to 800 times at 25 ms, about 20 s of real time. Sleeping lets background threads
     * progress, and each idle delivers what they posted to the main thread. The final assert fails
     * the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void layout(View view) {
        // A fixed 1080 by 20000 exact size is tall enough to bind every row in these lists. That
        // makes getChildAt(i) the same as adapter position i.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void save(String name, String path) {
        // Writes straight into the app's Room table, so it must run before openTab for the page to
        // see it.
        AppDatabase.getInstance(TestSupport.context()).backgroundDao().insertBackground(new BackgroundModel(0, name, path, path, 1, false));
    }

    /** A real picture on the device's storage, made by this run. */
    private static String photo(String path) throws Exception {
        // An 8 by 8 JPEG at quality 90. mkdirs covers nested folders such as DCIM/Camera.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static File keyboardPictures() {
        // The folder where downloaded and copied backgrounds are expected to land.
        return TestSupport.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/Keyboard");
    }

    private static String appliedPath() throws Exception {
        // Reads the mPath_bg of the stored theme JSON. If no theme has been stored, the null
        // string makes the JSON parse fail.
        String theme = TestSupport.context().getSharedPreferences(Constance.NAME_SHARE, Context.MODE_PRIVATE).getString(Constance.KEY_THEME, null);
        return new JSONObject(theme).getJSONObject("backgroundKeyboard").getString("mPath_bg");
    }
}
