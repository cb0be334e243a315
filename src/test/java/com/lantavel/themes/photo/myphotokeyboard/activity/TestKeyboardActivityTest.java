/*
 * Tests the try-it screen that a preview opens after a theme is applied. A theme is applied from
 * PreviewActivity through PreviewActivityTest's helpers, then the screen it starts is built.
 * Confirming leads to the success screen for the theme kind, and the applied key stays. Leaving
 * with back instead puts the earlier key back once the activity is destroyed, and the earlier
 * background path stays stored. The two tries share stored state, so their order matters.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestKeyboardActivityTest {
    /** Applies the category's theme at position in PreviewActivity and opens the try-it screen it starts. */
    static ActivityController<TestKeyboardActivity> tryTheme(String category, int position) {
        PreviewActivity preview = PreviewActivityTest.preview(category, position);
        PreviewActivityTest.apply(preview);
        return Robolectric.buildActivity(TestKeyboardActivity.class, shadowOf(preview).getNextStartedActivity()).setup();
    }

    static String appliedKey() {
        // Reads the key of the applied theme from the ShareTheme store that the screens write.
        return ShareTheme.getmIntance(TestSupport.context()).getThemeNameConstance();
    }

    /** J19: confirm opens the success screen for the theme and keeps it; leaving without confirming puts the earlier theme back. */
    @Test
    public void confirmKeepsTheThemeAndLeavingRestoresTheEarlierOne() {
        // Storage is granted and the keyboard state is set before the preview opens, so applying a
        // theme reaches the try-it screen.
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        ActivityController<TestKeyboardActivity> first = tryTheme("neon_theme", 0);
        first.get().findViewById(R.id.button_confirm).performClick();
        Intent success = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("theme", success.getStringExtra("screen"));
        // Destroyed after confirming, the first theme's key theme_16 stays applied.
        first.pause().stop().destroy();
        assertEquals("theme_16", appliedKey());

        ActivityController<TestKeyboardActivity> second = tryTheme("neon_theme", 1);
        // Opening the try-it screen already applies the second theme, theme_17, before any button
        // is pressed.
        assertEquals("theme_17", appliedKey());
        second.get().findViewById(R.id.img_back).performClick();
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
        // Destroyed after back, the key returns to theme_16, and the background path in the stored
        // theme is the first theme's.
        assertEquals("theme_16", appliedKey());
        assertEquals("style_demo/neon_theme/style_bg126.png", TestSupport.storedTheme().get("mPath_bg").getAsString());
    }
}
