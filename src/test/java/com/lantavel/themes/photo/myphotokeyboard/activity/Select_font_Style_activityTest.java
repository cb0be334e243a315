/*
 * Opens the font picker the way MainActivity's select_font button does, from the intent that
 * button started, and checks its grid: twelve fonts, with Roboto-Regular first and checked.
 * Applying font2 must save selectedFont and fpos and move the radio check from row 0 to row 2.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Select_font_Style_activityTest {
    @Test
    public void listsFontsAndStoresThePick() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.select_font).performClick();
        Select_font_Style_activity screen = Robolectric.buildActivity(Select_font_Style_activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = screen.findViewById(R.id.gridFont);
        assertEquals(12, grid.getAdapter().getCount());
        // At least three rows must be laid out, since row 2 is read below.
        assertTrue(grid.getChildCount() > 2);
        View roboto = grid.getChildAt(0);
        View font2 = grid.getChildAt(2);
        assertEquals("Roboto-Regular.ttf", ((TextView) roboto.findViewById(R.id.tv_font)).getText().toString());
        assertEquals("font2.ttf", ((TextView) font2.findViewById(R.id.tv_font)).getText().toString());
        assertTrue(((RadioButton) roboto.findViewById(R.id.radio_font)).isChecked());

        font2.findViewById(R.id.ll_apply).performClick();
        // Runs the main-looper work posted within 100 ms of the click; the stored values and the
        // redrawn radios depend on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("font2.ttf", Prefrences.getStringPref(TestSupport.context(), "selectedFont"));
        // fpos holds the grid position of the pick, 2 for font2.
        assertEquals(2, Prefrences.getPref(TestSupport.context(), "fpos"));
        assertTrue(((RadioButton) grid.getChildAt(2).findViewById(R.id.radio_font)).isChecked());
        // Only one radio stays checked, so Roboto's is cleared.
        assertEquals(false, ((RadioButton) grid.getChildAt(0).findViewById(R.id.radio_font)).isChecked());
    }
}
