/*
 * Tests the combo preview, which offers a keyboard, a wallpaper and a cool font for one combo.
 * openCombo taps the third cell of the "view all" grid and builds the preview from the started
 * intent. The tests check these behaviours: applying the keyboard or font stores them and opens
 * the success screen; the stored combo falls back to the list's first; under the reward_combo flag
 * each part stays locked until its own unlock is saved; the wallpaper goes to both home and lock
 * screen; and a storage denial leads to the app settings page.
 */
package com.lantavel.themes.photo.myphotokeyboard.combo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.OnlySuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.combo.model.ComboModel;
import com.lantavel.themes.photo.myphotokeyboard.combo.shared.SharedPreCombo;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.RewardAdsDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.StoragePermissionSettingDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreviewComboActivityTest {
    /** Opens the combo at this place of the "view all" grid, as a tap there does (third: Katty Milkshake). */
    static PreviewComboActivity openCombo() {
        ViewAllSuperThemeActivity all = Robolectric.buildActivity(ViewAllSuperThemeActivity.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.rcl_theme);
        grid.getChildAt(2).performClick();
        return Robolectric.buildActivity(PreviewComboActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
    }

    static void assertOpens(PreviewComboActivity combo, Class<?> screen) {
        // Pops the newest started intent, so each call consumes what the last apply started.
        Intent next = shadowOf(combo).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void applyKeyboardAndFontStoreThemAndOpenSuccess() throws Exception {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        PreviewComboActivity combo = openCombo();
        assertEquals("Katty Milkshake", ((TextView) combo.findViewById(R.id.tv_title)).getText().toString());
        ImageView keyboard = combo.findViewById(R.id.iv_keyboard);
        // A bitmap as wide as the view means the server picture was fitted in. The check goes
        // through TestSupport.await because loading happens after setup.
        assertTrue("keyboard picture from the server", TestSupport.await(() -> keyboard.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) keyboard.getDrawable()).getBitmap().getWidth() == keyboard.getWidth()));
        // With no reward flag set, no unlock row is shown.
        assertEquals(View.GONE, combo.findViewById(R.id.ll_unlock_keyboard).getVisibility());

        combo.findViewById(R.id.tv_apply_keyboard).performClick();
        // Applying the keyboard also sets the default font, Roboto-Regular.ttf, with fpos -1, and
        // marks the combo as in use under its name.
        assertEquals("Roboto-Regular.ttf", Prefrences.getStringPref(combo, "selectedFont"));
        assertEquals(-1, Prefrences.getPref(combo, "fpos"));
        SharedPreCombo stored = new SharedPreCombo(combo);
        assertTrue(stored.isUsingCombo());
        assertEquals("Katty Milkshake", stored.getCombo().getName());
        assertOpens(combo, OnlySuccessActivity.class);

        combo.findViewById(R.id.button_cool_font).performClick();
        // The cool font tab makes its panel visible; applying there switches the font to
        // Itim-Regular.ttf.
        assertEquals(View.VISIBLE, combo.findViewById(R.id.layout_cool_font).getVisibility());
        combo.findViewById(R.id.tv_apply_cool_font).performClick();
        assertEquals("Itim-Regular.ttf", Prefrences.getStringPref(combo, "selectedFont"));
        assertOpens(combo, OnlySuccessActivity.class);
    }

    /** With no combo saved the default is the list's first combo, so its pictures and unlock flags are that combo's. */
    @Test
    public void defaultComboIsTheFirstOfTheList() {
        // Nothing is saved in this test, so getCombo falls back; the name and home wallpaper link
        // must match the first combo.
        ComboModel first = ComboModel.getListCombo().get(0), byDefault = new SharedPreCombo(TestSupport.context()).getCombo();
        assertEquals(first.getName(), byDefault.getName());
        assertEquals(first.getUrlWallpaperHomeScreen(), byDefault.getUrlWallpaperHomeScreen());
    }

    @Test
    public void rewardComboLocksEachPartUntilItsRewardIsEarned() {
        TestSupport.remoteConfig("reward_combo", true);
        PreviewComboActivity combo = openCombo();
        // Each pair is an unlock row and the apply button it hides; with the flag on, every row
        // shows and every button is gone.
        for (int[] part : new int[][]{{R.id.ll_unlock_keyboard, R.id.tv_apply_keyboard}, {R.id.ll_unlock_wallpaper, R.id.tv_apply_wallpaper},
                {R.id.ll_unlock_cool_font, R.id.tv_apply_cool_font}}) {
            assertEquals(View.VISIBLE, combo.findViewById(part[0]).getVisibility());
            assertEquals(View.GONE, combo.findViewById(part[1]).getVisibility());
        }
        combo.findViewById(R.id.ll_unlock_keyboard).performClick();
        RewardAdsDialog offer = (RewardAdsDialog) ShadowDialog.getLatestDialog();
        // Watching is tapped but no reward arrives, so the keyboard stays locked after the looper
        // drains.
        offer.findViewById(R.id.tv_watch_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no reward, still locked", View.GONE, combo.findViewById(R.id.tv_apply_keyboard).getVisibility());

        // Saving the unlock for this combo's name stands in for an earned reward; the new preview
        // reads it at creation.
        new SharedPreCombo(combo).setUnlockKeyboard("Katty Milkshake");
        PreviewComboActivity again = openCombo();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_apply_keyboard).getVisibility());
        // Unlocking the keyboard leaves the wallpaper locked, so unlocks are per part.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_unlock_wallpaper).getVisibility());
    }

    @Test
    public void applyWallpaperSetsHomeAndLockScreen() throws Exception {
        PreviewComboActivity combo = openCombo();
        combo.findViewById(R.id.button_wallpaper).performClick();
        combo.findViewById(R.id.tv_apply_wallpaper).performClick();
        // The wallpaper is set before the success screen opens, asynchronously, so the test waits
        // for a started intent.
        assertTrue(TestSupport.await(() -> shadowOf(combo).peekNextStartedActivity() != null));
        assertOpens(combo, OnlySuccessActivity.class);
        WallpaperManager wallpapers = WallpaperManager.getInstance(combo);
        // Both flags are checked, and each must hold the 64-pixel-wide server picture.
        for (int which : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            Bitmap set = shadowOf(wallpapers).getBitmap(which);
            assertNotNull(set);
            assertEquals("the server's picture", 64, set.getWidth());
        }
    }

    @Test
    public void storageDenialShowsSettingsDialog() {
        // Storage is not granted here, so applying the keyboard first shows the permission dialog.
        TestSupport.keyboard(true, true);
        PreviewComboActivity combo = openCombo();
        combo.findViewById(R.id.tv_apply_keyboard).performClick();
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_storage).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(combo).getLastRequestedPermission();
        // A result of the same length as the request, all denied, fed back as the system would.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        combo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops intents started so far, so the pop at the end sees only the settings dialog's
        // intent.
        shadowOf(combo).clearNextStartedActivities();

        assertFalse(dialog.isShowing());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof StoragePermissionSettingDialog && settings.isShowing());
        // The positive button of the settings dialog opens this app's details page in system
        // settings.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(combo).getNextStartedActivity().getAction());
    }
}
