/*
 * Tests the custom-theme screen opened from the home screen. Its asset grid first lists keyboard
 * styles read in the background. Tabs switch the same grid to background pictures, and a second
 * grid to colours. Each tap writes the choice into the stored theme, keeping the other fields
 * where the code does so: a background keeps the style key, while a colour clears the asset and
 * drawable flags. A second test holds the background reading so that a tab tap arrives before the
 * lists exist.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A fixed tall screen, so the grids lay out enough child views for the child indexes the taps use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ThemeActivityTest {
    /**
     * Uses the child at the same index as the adapter position, which matches only while the grid
     * sits at its top. The position also serves as the row id.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** J21: the home screen's custom-theme button opens the style, background and colour grids; a tap stores that choice. */
    @Test
    public void gridsComeFromAssetsAndColoursAndATapStoresTheChoice() throws Exception {
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivSelectTheme).performClick();
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView assets = activity.findViewById(R.id.gvBackgroundFromAssets);
        GridView colours = activity.findViewById(R.id.gvColor);
        // The adapter is set only after the background read, so the test waits for it and then
        // drains the main looper.
        TestSupport.await(() -> assets.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(43, assets.getAdapter().getCount());
        // The fourth style stores key theme_4, the basic theme's demo background and the drawable
        // flag.
        tap(assets, 3);
        JsonObject theme = TestSupport.storedTheme();
        assertEquals("theme_4", theme.get("mStyleKeyboard").getAsString());
        assertEquals("style_demo/basic_theme/style_bg114.png", theme.get("mPath_bg").getAsString());
        assertTrue(theme.get("isDrawable").getAsBoolean());

        activity.findViewById(R.id.chooseBackground).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same grid now holds six background pictures; the second one, bg_2, is tapped.
        assertEquals(6, assets.getAdapter().getCount());
        tap(assets, 1);
        theme = TestSupport.storedTheme();
        assertEquals("bg_theme/bg_2.png", theme.get("mPath_bg").getAsString());
        assertTrue(theme.get("isAssets").getAsBoolean());
        // Choosing a background leaves the style key from the earlier tap unchanged.
        assertEquals("theme_4", theme.get("mStyleKeyboard").getAsString());

        activity.findViewById(R.id.chooseColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(36, colours.getAdapter().getCount());
        tap(colours, 2);
        theme = TestSupport.storedTheme();
        // The third colour cell gives this ARGB string, and a colour turns off both picture flags.
        assertEquals("#ff3a3a3c", theme.get("mColor_bg").getAsString());
        assertFalse(theme.get("isAssets").getAsBoolean());
        assertFalse(theme.get("isDrawable").getAsBoolean());
    }

    /** A tap on the background tab while the style lists are still being read shows the backgrounds once they are. */
    @Test
    public void backgroundTabTappedBeforeTheListsAreRead() {
        List<Runnable> held = new ArrayList<>();
        // Each AsyncTask runnable is held in the list instead of run, so the lists are still
        // unread when the tab is tapped.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        activity.findViewById(R.id.chooseBackground).performClick();
        // Running the held work afterwards, then draining the looper, must still end on the
        // background grid the tap asked for.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        GridView assets = activity.findViewById(R.id.gvBackgroundFromAssets);
        assertEquals(6, assets.getAdapter().getCount());
        tap(assets, 1);
        assertEquals("bg_theme/bg_2.png", TestSupport.storedTheme().get("mPath_bg").getAsString());
    }
}
