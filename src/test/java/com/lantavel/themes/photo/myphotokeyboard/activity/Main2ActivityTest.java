/*
 * Exercises the keyboard setup screen: the step it shows for each input-method state, where its
 * finish and tutorial buttons go under remote config, the storage request with its denial dialog,
 * the double back to exit, and the default theme it writes. TestSupport.keyboard changes the
 * shadowed input-method state between steps. The test then replays a resume or a focus change so
 * that the screen reads the state again. assertStep checks one screen state at a time.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * shown is the one step button expected to be VISIBLE, and the other two must be GONE, not
     * INVISIBLE; title and action are string resource ids compared with tv_content1 and tv_button.
     */
    private static void assertStep(Main2Activity activity, int shown, int title, int action) {
        for (int id : new int[]{R.id.btn_enable, R.id.btn_switch, R.id.btn_finish}) {
            assertEquals(id == shown ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.tv_content1)).getText().toString());
        assertEquals(activity.getString(action), ((TextView) activity.findViewById(R.id.tv_button)).getText().toString());
    }


    /** J4: enable -> input-method settings, switch -> picker, finish -> home, each step shown from the real input-method state. */
    @Test
    public void stepsFollowKeyboardStateAndFinishOpensHome() {
        // With our keyboard neither enabled nor default, the screen must show its first step,
        // enable.
        TestSupport.keyboard(false, false);
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity activity = controller.get();
        assertStep(activity, R.id.btn_enable, R.string.settings, R.string.ENABLE);
        activity.findViewById(R.id.btn_enable).performClick();
        // Enable starts the system input-method settings by action alone, with no component.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        TestSupport.keyboard(true, false);
        // Pausing and resuming makes the screen read the now enabled keyboard again, which moves
        // it to the switch step.
        controller.pause().resume();
        assertStep(activity, R.id.btn_switch, R.string.all_set, R.string.SWITCH);
        activity.findViewById(R.id.btn_switch).performClick();
        // The user's choice in the picker is mimicked by making our keyboard the default before
        // focus comes back.
        TestSupport.keyboard(true, true);
        activity.onWindowFocusChanged(false); // the picker takes focus, then gives it back
        activity.onWindowFocusChanged(true);
        assertStep(activity, R.id.btn_finish, R.string.all_set, R.string.SET);

        // In both tests that press finish, the main looper clock moves a second first, so work
        // posted with that delay has run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_finish).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    /** Remote config: test_interest sends finish to the interests, test_intro sends the tutorial to the other intro. */
    @Test
    public void remoteConfigPicksInterestAndIntro() {
        TestSupport.keyboard(true, true);
        // Both flags are written before the screen is built.
        TestSupport.remoteConfig("test_interest", true);
        TestSupport.remoteConfig("test_intro", true);
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_finish).performClick();
        assertEquals(InterestActivity.class.getName(), TestSupport.nextScreen(activity));
        // A new instance, so the tutorial click is the only intent it starts.
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        activity.findViewById(R.id.btn_tutorial).performClick();
        assertEquals(HelpV151Activity.class.getName(), TestSupport.nextScreen(activity));
    }

    /** Storage is asked for on open; a denial shows the toast and the dialog, whose button opens the app's settings page. */
    @Test
    public void storageDenialShowsDialogToAppSettings() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // 1111 is the request code of the storage request, and the result below is delivered with
        // the same code.
        assertEquals(1111, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(Constance.PERMISSION_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A single denied entry among the results is enough for the toast and the dialog.
        activity.onRequestPermissionsResult(1111, Constance.PERMISSION_STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.Permission_is_denied), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper after the dialog button, so the settings intent started from that
        // click is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A package: URI naming this app selects its own details page.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        TestSupport.grantStorage(); // once granted, nothing is asked
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Once storage is granted, opening the screen requests nothing.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /** Back once only shows the toast (setup and home stay); a second press within two seconds closes both. */
    @Test
    public void backTwiceToExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The first back only shows the toast; this screen and the home screen built before it
        // both stay open.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing() || main.isFinishing());
        // A second back right after the first finishes both screens.
        activity.onBackPressed();
        assertTrue(activity.isFinishing() && main.isFinishing());
    }

    /** The first run writes the default keyboard theme; a later run keeps the theme the user has since applied. */
    @Test
    public void defaultThemeWrittenOnFirstRunOnly() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        android.content.SharedPreferences themes = activity.getSharedPreferences(Constance.NAME_SHARE, Context.MODE_PRIVATE);
        String theme = themes.getString(Constance.KEY_THEME, "");
        // The stored JSON is checked by substrings only, and the theme itself is passed as the
        // failure message.
        assertTrue(theme, theme.contains("\"mStyleKeyboard\":\"theme_1\"") && theme.contains("style_demo/basic_theme/style_bg125.png"));
        // Replaces the stored theme with a minimal one naming theme_5; a second setup must leave
        // it unchanged, character for character.
        themes.edit().putString(Constance.KEY_THEME, "{\"backgroundKeyboard\":{\"mStyleKeyboard\":\"theme_5\"}}").commit();
        Robolectric.buildActivity(Main2Activity.class).setup();
        assertEquals("{\"backgroundKeyboard\":{\"mStyleKeyboard\":\"theme_5\"}}", themes.getString(Constance.KEY_THEME, ""));
    }
}
