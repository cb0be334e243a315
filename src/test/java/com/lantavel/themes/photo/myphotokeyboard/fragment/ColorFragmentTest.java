/*
 * Tests the home screen's Colors page. openColors taps through from MainActivity to the colour
 * grid, and swatch reads the colour a tile shows. The tests cover applying a colour when keyboard
 * and storage are ready, the permission dialog when they are not, an ad slot whose ad fails, and a
 * fragment removed soon after its init broadcast. Results are read from the MY_PRE and theme
 * shared preferences and from the intent MainActivity starts. Both helpers are static with package
 * access, so tests in this package can reuse them.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorFragmentTest {
    /** Home, then the Colors tab, as a user reaches the colour grid. */
    static RecyclerView openColors(MainActivity main) {
        // A second before the tab tap and another after the frames covers the page's 500 ms
        // delayed load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.linear_colors).performClick();
        TestSupport.frames(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The id gvColor belongs to a RecyclerView here, not a GridView.
            if (fragment instanceof ColorFragment) return fragment.requireView().findViewById(R.id.gvColor);
        }
        throw new AssertionError("no Colors page");
    }

    @Test
    public void tapAppliesColourThemeAndOpensSuccess() {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openColors(main);
        // The grid holds 24 tiles, and tile 5 is Blue.
        assertEquals(24, grid.getAdapter().getItemCount());
        assertEquals("Blue", ((TextView) grid.getChildAt(5).findViewById(R.id.tv_color_name)).getText().toString());

        grid.getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Context context = TestSupport.context();
        // MY_PRE "color" stores the colour resource id as a string, not the colour value.
        assertEquals(String.valueOf(R.color.color_Blue), context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getString("color", null));
        String theme = context.getSharedPreferences(Constance.NAME_SHARE, Context.MODE_PRIVATE).getString(Constance.KEY_THEME, "");
        // The theme is passed as the failure message so a mismatch shows the whole JSON.
        assertTrue(theme, theme.contains("\"mColor_bg\":\"#42A5F6\"") && theme.contains("\"isBackground\":false"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("color", next.getStringExtra("screen"));
        // Success is started from the captured intent before the swatch is checked again.
        Robolectric.buildActivity(SuccessActivity.class, next).setup();
        assertEquals(context.getColor(R.color.color_Blue), swatch(grid, 5));

        // Each of the 24 tiles shows the colour it applies.
        for (int i = 0; i < 24; i++) {
            // Scrolling and drawing frames ensure a holder exists at position i. Without them,
            // findViewHolderForAdapterPosition can return null.
            grid.scrollToPosition(i);
            TestSupport.frames(main);
            int shown = swatch(grid, i);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String applied = TestSupport.storedTheme().get("mColor_bg").getAsString();
            // Parses the stored hex and compares it with the tile's pixel. The hex string is the
            // message.
            assertEquals(applied, Color.parseColor(applied), shown);
        }
    }

    /** The colour a tile's swatch shows. */
    static int swatch(RecyclerView grid, int position) {
        ImageView image = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imTheme);
        // Samples pixel (1,1). This fails with a cast error if the tile's drawable is not a
        // bitmap.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void withoutPermissionsTapAsksFirstAndStoresNothing() {
        // Neither storage nor keyboard is set up here, so the tap must stop at the permission
        // dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openColors(main);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(TestSupport.context().getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).contains("color"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** With the colour ad on, an ad slot whose ad fails to load hides its loading placeholder. */
    @Test
    public void failedAdLeavesNoLoadingInTheAdSlot() {
        // Both remote settings are written before MainActivity is built, so the page reads them
        // when it loads.
        TestSupport.remoteConfig("native_color", true);
        TestSupport.context().getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString("remote_update", "true").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = openColors(main);
        // Adapter position 8 is the ad slot. After a failed load, both its loading frame and its
        // ad container are hidden.
        View slot = grid.findViewHolderForAdapterPosition(8).itemView;
        assertEquals(View.GONE, slot.findViewById(R.id.fr_loading).getVisibility());
        assertEquals(View.GONE, slot.findViewById(R.id.fr_ads_container).getVisibility());
    }

    /** The page goes within the 500 ms after its init broadcast; later its style grid takes one tap after another. */
    @Test
    public void leavingBeforeTheDelayedLoadIsSafeAndEachStyleTapApplies() throws Exception {
        // A bare BaseActivity hosts the fragment so it can be added and removed directly.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ColorFragment left = new ColorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent(SystemUtil.INIT_COLOR));
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is removed before its delayed load fires. Idling past the delay checks that
        // the late load does not crash.
        host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ColorFragment page = new ColorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent(SystemUtil.INIT_COLOR));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView styles = page.requireView().findViewById(R.id.gvBackgroundFromAssets);
        assertTrue(TestSupport.await(() -> styles.getAdapter() != null));
        // Sets the page's views before the style grid is tapped.
        page.setVisible(View.VISIBLE, View.GONE, View.GONE, 0);
        // Of the two taps, the last one wins: position 2 stores "theme_3".
        styles.performItemClick(null, 1, 1);
        styles.performItemClick(null, 2, 2);
        assertEquals("theme_3", TestSupport.storedTheme().get("mStyleKeyboard").getAsString());
    }
}
