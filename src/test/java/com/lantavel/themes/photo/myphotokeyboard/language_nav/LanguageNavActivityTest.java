/*
 * Tests the language screen opened from the home drawer. MainActivity's language_app item starts
 * LanguageNavActivity, and a tap on a named row stores and applies that language, finishes the
 * screen and opens MainActivity, or InterestActivity when the test_interest flag is on. The
 * default Locale captured when the test instance is made is restored after each test, so a change
 * cannot leak into later tests.
 */
package com.lantavel.themes.photo.myphotokeyboard.language_nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.InterestActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.MainActivity;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageNavActivityTest {
    /**
     * JUnit makes a new instance for each test, so this holds the default as it was before that
     * test ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Opens the screen from the home drawer and taps the row named language; returns the next screen. */
    private static String pick(String language) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.language_app).performClick();
        // LanguageNavActivity is launched with the very intent MainActivity started, so it gets
        // the same extras as a real launch.
        LanguageNavActivity screen = Robolectric.buildActivity(LanguageNavActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcl_language);
        View first = list.getChildAt(0);
        // Before any tap, the first row must show its selected mark.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_selected).getVisibility());
        // Only laid-out rows are compared, so a language off screen is never clicked and the
        // isFinishing check below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().equals(language)) {
                list.getChildAt(i).findViewById(R.id.relay_english).performClick();
            }
        }
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pickStoresAndAppliesLanguageThenOpensHome() {
        assertEquals(MainActivity.class.getName(), pick("French"));
        // The pick is checked twice: as the stored code and in the app context's configuration
        // locale.
        assertEquals("fr", SystemUtil.getPreLanguage(TestSupport.context()));
        assertEquals("fr", TestSupport.context().getResources().getConfiguration().getLocales().get(0).getLanguage());
        TestSupport.remoteConfig("test_interest", true);
        // A second pick with test_interest on goes to InterestActivity instead of home, and
        // replaces the stored language with "de".
        assertEquals(InterestActivity.class.getName(), pick("German"));
        assertEquals("de", SystemUtil.getPreLanguage(TestSupport.context()));
    }
}
