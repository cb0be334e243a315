/*
 * Tests the theme preview. Each test seeds the PreviewActivityValue singleton with themes or
 * backgrounds, builds PreviewActivity, presses apply, and reads what was saved through
 * TestSupport.storedTheme and Prefrences. Apply first shows a PermissionDialog whose storage,
 * manage and default rows unlock one at a time, then starts TestKeyboardActivity with the screen
 * extra "theme". The singleton must be seeded before each build, because the activity reads it
 * when it is created. Other cases cover the stored key and font of each theme in six categories, a
 * failed background download, and asking again when the keyboard is not default or storage is
 * refused.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.custom.DotIndicator;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.MethodUltilts;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.PreviewActivityValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /** PreviewActivity as a tap on a category's theme opens it. */
    static PreviewActivity preview(String category, int position) {
        // getAllTheme pairs the style_theme files of the category with its style_demo pictures;
        // position is the item the pager opens on.
        PreviewActivityValue.getInstance().setThemeModels(position,
                new MethodUltilts(TestSupport.context()).getAllTheme(TestSupport.context(), "style_theme/" + category, "style_demo/" + category));
        return Robolectric.buildActivity(PreviewActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs the work the click posted, so the dialog or the stored theme is
     * in place once this returns.
     */
    static void apply(PreviewActivity activity) {
        activity.findViewById(R.id.button_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String stored(String key) {
        // Reads one stored theme field as a string.
        return TestSupport.storedTheme().get(key).getAsString();
    }

    private static void answerPermissions(PreviewActivity activity, int... results) {
        // Answers the last request the activity made, reusing its request code and permissions, so
        // callers pass only the results.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** J18: the pager opens on the tapped theme; apply walks the permission rows, then stores the theme. */
    @Test
    public void applyWalksThePermissionRowsThenStoresTheTheme() {
        PreviewActivity activity = preview("newyear", 2);
        DotIndicator dots = activity.findViewById(R.id.dot_vp);
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.vpListImage)).getCurrentItem());
        // The newyear category gives six dots, and the third one (index 2) is selected to match
        // the pager.
        assertTrue(dots.getChildCount() == 6 && dots.getChildAt(2).isSelected());

        apply(activity);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        View storage = dialog.findViewById(R.id.tv_storage), manage = dialog.findViewById(R.id.tv_select), byDefault = dialog.findViewById(R.id.tv_enable);
        // Only the storage row is clickable at first; each later row enables once the one before
        // it is done.
        assertTrue(storage.isEnabled() && !manage.isEnabled() && !byDefault.isEnabled());
        storage.performClick();
        TestSupport.grantStorage();
        // Both results are 0 (granted), which disables the storage row and enables the manage row.
        answerPermissions(activity, 0, 0);
        assertTrue(!storage.isEnabled() && manage.isEnabled());
        manage.performClick();
        // The manage step starts settings for a result; delivering RESULT_OK after the enabled
        // flag is set moves the dialog on to the default row.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());
        TestSupport.keyboard(true, false);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(!manage.isEnabled() && byDefault.isEnabled());
        byDefault.performClick();
        TestSupport.keyboard(true, true);
        // The ACTION_INPUT_METHOD_CHANGED broadcast, delivered by the idle below, finishes the
        // default step; that closes the dialog and completes the apply.
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestKeyboardActivity.class.getName() + " theme", test.getComponent().getClassName() + " " + test.getStringExtra("screen"));
        // Pager item 2 of newyear is stored as theme_40 with the picture style_bg163.png,
        // isDrawable true, isBackground false and the font sigmar_one_regular.ttf.
        assertEquals("theme_40", stored("mStyleKeyboard"));
        assertEquals("style_demo/newyear/style_bg163.png", stored("mPath_bg"));
        assertEquals("true false", stored("isDrawable") + " " + stored("isBackground"));
        assertEquals("sigmar_one_regular.ttf", Prefrences.getStringPref(activity, "selectedFont"));
    }

    /** Each preview, paired with the style_demo picture of its number, applies under its grid key (the mark's); 161-166 set a font. */
    @Test
    public void eachThemeFileAppliesUnderItsKeyAndTheLastSixSetTheirFont() {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        List<String> keys = new ArrayList<>(), fonts = new ArrayList<>();
        for (String category : new String[]{"basic_theme", "neon_theme", "cute_theme", "halloween_theme", "christmas_theme", "newyear"}) {
            PreviewActivity activity = preview(category, 0);
            // A copy of the seeded list, read after the build, so index i names the theme shown at
            // pager item i.
            List<ThemeModel> themes = new ArrayList<>(PreviewActivityValue.getInstance().themeModels);
            for (int i = 0; i < themes.size(); i++) {
                // Font and fpos are reset before each apply, so a theme without its own font
                // leaves "font1" plus 9, that is font19, while a theme with a font overwrites
                // both.
                Prefrences.setStringPref(activity, "selectedFont", "font1.ttf");
                Prefrences.setPref(activity, "fpos", 9);
                ((ViewPager2) activity.findViewById(R.id.vpListImage)).setCurrentItem(i, false);
                apply(activity);
                assertEquals(themes.get(i).getNameConstance(), stored("mStyleKeyboard"));
                // The picture path is the category folder plus the theme's file name with ios
                // replaced by bg.
                assertEquals("style_demo/" + category + "/" + themes.get(i).getName().replace("ios", "bg"), stored("mPath_bg"));
                // Only the number after theme_ is kept, so theme_40 becomes "40".
                keys.add(stored("mStyleKeyboard").replace("theme_", ""));
                fonts.add(Prefrences.getStringPref(activity, "selectedFont").replace(".ttf", "") + Prefrences.getPref(activity, "fpos"));
            }
        }
        // Across the six categories, in order, the first 43 keys run from 1 to 43.
        for (int k = 0; k < 43; k++) assertEquals(String.valueOf(k + 1), keys.get(k));
        // Indexes 35 to 42 hold keys 36 to 43. Keys 36 and 37 keep font19, and keys 38 to 43 set
        // fonts with fpos 0 to 4; the last two share nunito_semi_bold with fpos 4.
        assertEquals("[font19, font19, rubik_one_regular0, sedgwick_ave_display_regular1, sigmar_one_regular2, Roboto-Regular3, nunito_semi_bold4, nunito_semi_bold4]",
                fonts.subList(35, 43).toString());
    }

    /** A background whose download fails (no connection) is neither recorded nor applied; a toast says so. */
    @Test
    public void failedBackgroundDownloadRecordsAndAppliesNothing() throws InterruptedException {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        // A loopback URL the test expects no connection to; it is used for both image fields of
        // the one background.
        String gone = "http://127.0.0.1:9/gone.png";
        PreviewActivityValue.getInstance().setBackgroundModels(0, new ArrayList<>(List.of(new BackgroundModel(0, "Gone", gone, gone))));
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        apply(activity);
        // The download finishes off the main thread, so the test polls until a toast or a started
        // activity appears, then checks that it was the toast.
        assertTrue(TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.failed_to_download), ShadowToast.getTextOfLatestToast());
        // The background table in the Room database stays empty.
        assertTrue(AppDatabase.getInstance(activity).backgroundDao().getAllBackground().isEmpty());
    }

    /** Apply asks while this keyboard is not the default (storage given); a storage refusal leads to the settings dialog. */
    @Test
    public void applyAsksWithoutDefaultKeyboardOrStorage() {
        TestSupport.grantStorage();
        // The keyboard is enabled but not the default, so the dialog appears with tv_enable
        // clickable and nothing is started.
        TestSupport.keyboard(true, false);
        PreviewActivity activity = preview("neon_theme", 0);
        apply(activity);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.tv_enable).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Denying one media permission makes storage missing again, so the storage row is offered
        // and can be refused.
        shadowOf((Application) TestSupport.context()).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        activity = preview("neon_theme", 0);
        apply(activity);
        dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_storage).performClick();
        // The second result, -1, is PERMISSION_DENIED. It closes the permission dialog and leaves
        // an AlertDialog whose positive button opens the app details settings.
        answerPermissions(activity, 0, -1);
        assertFalse(dialog.isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
