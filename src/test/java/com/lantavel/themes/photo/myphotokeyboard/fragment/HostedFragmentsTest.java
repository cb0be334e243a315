/*
 * Robolectric tests that put FontsFragment and SettingsFragment into a bare BaseActivity with host
 * and then drive their views by clicks. Results are read from Prefrences, from the next started
 * activity and from the latest shown dialog. The fonts tests send a local "Font" broadcast and
 * then advance the main looper clock, so nothing is checked until main-thread work queued with a
 * delay has had its chance to run.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.Select_lang_Activity;
import com.lantavel.themes.photo.myphotokeyboard.activity.SuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.dialog.FeedbackDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** FontsFragment and SettingsFragment, which nothing in the app hosts yet, added to a plain host. */
@RunWith(RobolectricTestRunner.class)
public class HostedFragmentsTest {
    /**
     * setup() takes the activity through its full start lifecycle. commitNow then adds the
     * fragment at once rather than queuing it, so requireView works as soon as this returns.
     */
    private static BaseActivity host(Fragment fragment) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void fontsListTheirFontsAndATapStoresIt() {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        FontsFragment fragment = new FontsFragment();
        BaseActivity activity = host(fragment);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("Font"));
        // Runs every main-looper task due within 500 ms of the broadcast; the grid is only read
        // after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        GridView grid = fragment.requireView().findViewById(R.id.gridFont);
        // Sixteen fonts are expected, and index 2 is both the "Sigmar" row and the one tapped
        // below.
        assertEquals(16, grid.getAdapter().getCount());
        assertEquals("Sigmar", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_font)).getText().toString());
        // getView builds a fresh row for position 2 rather than reading the one on screen;
        // clicking its ll_apply must still apply the font.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.ll_apply).performClick();

        // One tap stores two values: the font file under "selectedFont" and the row index 2 under
        // "fpos".
        assertEquals("sigmar_one_regular.ttf", Prefrences.getStringPref(activity, "selectedFont"));
        assertEquals(2, Prefrences.getPref(activity, "fpos"));
        // getNextStartedActivity consumes the intent it returns, so each later call sees only
        // activities started after it.
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("font", success.getStringExtra("screen"));
    }

    @Test
    public void settingsShowTheirEntriesAndTapsDoWhatTheySay() {
        SettingsFragment fragment = new SettingsFragment();
        BaseActivity activity = host(fragment);
        assertEquals("Version: 1.5.3", ((TextView) fragment.requireView().findViewById(R.id.tv_version)).getText().toString());

        ((SwitchCompat) fragment.requireView().findViewById(R.id.switchSound)).performClick();
        // A single click is expected to switch sound_enable on, which relies on the preference
        // starting off, as Robolectric gives each test fresh shared preferences.
        assertTrue(Prefrences.getBoolPref(activity, "sound_enable"));

        fragment.requireView().findViewById(R.id.language_keyboard).performClick();
        assertEquals(Select_lang_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.requireView().findViewById(R.id.feedback).performClick();
        // The feedback row opens a dialog; getLatestDialog returns the most recently shown one,
        // and the cast fails the test if that is not a FeedbackDialog.
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_title)).setText("a&b");
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("hi");
        dialog.findViewById(R.id.btn_send).performClick();
        // The started intent carries the mail intent inside its EXTRA_INTENT extra, so the test
        // unwraps it before checking the URI.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The title "a&b" checks that & is encoded as %26 in the subject, so it cannot split the
        // query. The body "hi" goes out as "Content: hi", with the colon and space encoded as %3A
        // and %20.
        assertEquals("mailto:contact@mail.example?subject=a%26b&body=Content%3A%20hi", mail.getData().toString());
    }

    @Test
    public void leavingFontsWithinHalfASecondOfTheBroadcastIsSafe() {
        FontsFragment fragment = new FontsFragment();
        BaseActivity activity = host(fragment);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("Font"));
        // idle() runs only the tasks that are due now, so anything the broadcast scheduled with a
        // delay is still pending when the fragment is removed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The delayed tasks now run after the fragment is gone; the test passes only if none of
        // them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!fragment.isAdded());
    }
}
