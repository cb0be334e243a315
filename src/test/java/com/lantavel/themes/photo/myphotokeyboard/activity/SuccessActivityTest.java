/*
 * Tests the screen shown after a background, theme, color or font has been applied. The "screen"
 * extra picks the kind. The background kind is also given a custom name and path, which the screen
 * must store. Each open adds one to a static use counter and sets the rate flag; the test resets
 * both, opens all four kinds, and checks the totals. It also checks the back and home buttons,
 * including how a remote config flag moves home to the interest screen and finishes the success
 * screen.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {
    /**
     * Builds the screen through the full create, start and resume cycle, so anything done at
     * creation has already run.
     */
    static SuccessActivity open(Intent intent) {
        return Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
    }

    /**
     * Only the "screen" extra is set; callers add the others the background kind needs.
     */
    static Intent kind(String screen) {
        return new Intent(TestSupport.context(), SuccessActivity.class).putExtra("screen", screen);
    }

    /**
     * Joins the percent text and the message with one space, which gives "100% Of 100%
     * Successful!" on a finished screen.
     */
    static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_percent)).getText() + " " + ((TextView) activity.findViewById(R.id.tv_success)).getText();
    }

    /** The success picture as Glide's asGif() draws it. */
    static boolean gifDrawn(Activity activity) throws InterruptedException {
        ImageView gif = activity.findViewById(R.id.gif_success);
        // The GIF is set later than setup, so the check goes through TestSupport.await instead of
        // being read once.
        return TestSupport.await(() -> gif.getDrawable() instanceof GifDrawable);
    }

    /** J20: each kind shows the finished state and counts a use for the rate prompt; back closes it, home goes to Main or Interest. */
    @Test
    public void eachKindFinishesCountsAUseAndLeads() throws InterruptedException {
        // Both are static fields, so values left by other tests in the same process would skew the
        // count below.
        Constance.countUseTheme = 0;
        Constance.checkRate = false;
        // The isMyBackground path stores both the picture path in the saved theme and the name in
        // the MY_PRE preferences, checked next.
        SuccessActivity mine = open(kind("background").putExtra("isMyBackground", true).putExtra("backgroundName", "sky").putExtra("backgroundPath", "/sdcard/sky.png"));
        assertEquals("100% Of 100% Successful!", shown(mine));
        assertTrue(gifDrawn(mine));
        assertEquals("/sdcard/sky.png", TestSupport.storedTheme().get("mPath_bg").getAsString());
        assertEquals("sky", mine.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getString("background", null));
        for (String screen : new String[]{"theme", "color", "font"}) {
            assertEquals(screen, "100% Of 100% Successful!", shown(open(kind(screen))));
        }
        // One background open plus three in the loop gives 4.
        assertEquals(4, Constance.countUseTheme);
        assertTrue(Constance.checkRate);

        mine.findViewById(R.id.btn_back).performClick();
        assertTrue(mine.isFinishing());
        // Home still starts a screen on an activity that back has already marked as finishing.
        mine.findViewById(R.id.img_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // With test_interest on, home from a success screen leads to InterestActivity instead of
        // MainActivity, and that screen finishes.
        TestSupport.remoteConfig("test_interest", true);
        SuccessActivity theme = open(kind("theme"));
        theme.findViewById(R.id.img_home).performClick();
        assertEquals(InterestActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
        assertTrue(theme.isFinishing());
        SuccessActivity font = open(kind("font"));
        font.findViewById(R.id.btn_home).performClick();
        // btn_home is checked as well as img_home, for the font kind, through
        // TestSupport.nextScreen.
        assertEquals(InterestActivity.class.getName(), TestSupport.nextScreen(font));
    }
}
