/*
 * Checks the keyboard-language picker opened from MainActivity's language_keyboard button. It
 * reads the rows and which one is checked, and checks that a pick is stored as selectedLang and
 * lpos. A screen opened again from MainActivity must show that pick checked.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
public class Select_lang_ActivityTest {
    /**
     * Builds the screen from the intent MainActivity started, so it gets the same extras a real
     * tap would send.
     */
    private static Select_lang_Activity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.language_keyboard).performClick();
        return Robolectric.buildActivity(Select_lang_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Row texts, with a * after the checked one. */
    private static String rows(Select_lang_Activity screen) {
        // Idles first, so list updates posted by a click are drawn before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView grid = screen.findViewById(R.id.gridLang);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            rows.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_font)).getText());
            // Each row adds its text plus "* " if checked or " " if not; trimming drops the last
            // space, giving for example "English* Hindi Gujarati".
            rows.append(((RadioButton) grid.getChildAt(i).findViewById(R.id.radio_font)).isChecked() ? "* " : " ");
        }
        return rows.toString().trim();
    }

    @Test
    public void pickStoresLanguageAndShowsChecked() {
        Select_lang_Activity screen = open();
        assertEquals("English* Hindi Gujarati", rows(screen));
        GridView grid = screen.findViewById(R.id.gridLang);
        // The radio itself is clicked, which selects Gujarati at position 2.
        grid.getChildAt(2).findViewById(R.id.radio_font).performClick();
        assertEquals("English Hindi Gujarati*", rows(screen));
        assertEquals("Gujarati", Prefrences.getStringPref(TestSupport.context(), "selectedLang"));
        assertEquals(2, Prefrences.getPref(TestSupport.context(), "lpos"));
        // A freshly opened screen reads the stored choice, so Gujarati is still checked.
        assertEquals("English Hindi Gujarati*", rows(open()));
    }
}
