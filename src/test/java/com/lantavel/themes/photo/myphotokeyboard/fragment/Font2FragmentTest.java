/*
 * Tests the home screen's Fonts page. openFontsAt opens the tab from MainActivity and returns one
 * font row, and assertFontApplied checks the stored font file and position plus the Success
 * intent. One test applies directly, one walks each step of the permission dialog, and one
 * detaches and reattaches the fragment around its init broadcast.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.MainActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.SuccessActivity;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Font2FragmentTest {
    /** Home, then the Fonts tab; returns the font row shown at the given position. */
    static View openFontsAt(MainActivity main, int position) {
        // The idles on each side of the tab tap let the page's delayed font load finish before a
        // row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.linear_fonts).performClick();
        TestSupport.frames(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Font2Fragment) {
                RecyclerView list = fragment.requireView().findViewById(R.id.rcvFont);
                // Returns null's itemView, and so throws, if the position has no bound holder.
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no Fonts page");
    }

    static void assertFontApplied(Activity main, String file, int position) {
        // selectedFont holds the font file name and fpos the row position. Reading the next intent
        // consumes it.
        assertEquals(file, Prefrences.getStringPref(TestSupport.context(), "selectedFont"));
        assertEquals(position, Prefrences.getPref(TestSupport.context(), "fpos"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("font", next.getStringExtra("screen"));
    }

    @Test
    public void applyStoresTappedFontAndPosition() {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = openFontsAt(main, 2);
        TextView name = row.findViewById(R.id.tv_font);
        assertEquals("Sigmar", name.getText().toString());
        // A typeface other than the default shows the row is drawn in its own font.
        assertNotEquals(Typeface.DEFAULT, name.getTypeface());

        row.findViewById(R.id.ll_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2, Sigmar, maps to sigmar_one_regular.ttf.
        assertFontApplied(main, "sigmar_one_regular.ttf", 2);
    }

    @Test
    public void permissionDialogStepsLeadToTheSameApply() {
        // Neither storage nor keyboard is set up, so the apply tap opens the dialog and starts
        // nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFontsAt(main, 4).findViewById(R.id.ll_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(main).getNextStartedActivity());

        TestSupport.grantStorage();
        dialog.findViewById(R.id.tv_storage).performClick();
        TestSupport.keyboard(true, false);
        // Select opens the input-method settings for a result. Feeding back RESULT_OK returns
        // control to the dialog.
        dialog.findViewById(R.id.tv_select).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        TestSupport.keyboard(true, true);
        // With the keyboard flag now true, Enable plus the input-method-changed broadcast finish
        // the held apply.
        dialog.findViewById(R.id.tv_enable).performClick();
        TestSupport.context().sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog closes, and row 4's font is stored as if applied directly.
        assertTrue(!dialog.isShowing());
        assertFontApplied(main, "nunito_semi_bold.ttf", 4);
    }

    /** The page's view goes within the 500 ms after INIT_FONT; the view made again is filled on the next one. */
    @Test
    public void viewMadeAgainAfterAQuickLeaveGetsItsFonts() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Font2Fragment page = new Font2Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(host);
        broadcasts.sendBroadcast(new Intent(SystemUtil.INIT_FONT));
        shadowOf(Looper.getMainLooper()).idle();
        // Detach keeps the fragment instance but destroys its view inside the 500 ms window.
        // Attach builds a new view that the next INIT_FONT must fill.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        broadcasts.sendBroadcast(new Intent(SystemUtil.INIT_FONT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = page.requireView().findViewById(R.id.rcvFont);
        assertEquals("Sigmar", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_font)).getText().toString());
        // A hidden progress bar shows the load finished on the new view.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.progress_bar).getVisibility());
    }
}
