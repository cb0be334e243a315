/*
 * Tests that the welcome back screen ignores the back key and closes only through its continue
 * button.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.lantavel.themes.photo.myphotokeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeBackActivityTest {
    /** J7: back does nothing; continue closes the screen. */
    @Test
    public void backStaysAndContinueCloses() {
        WelcomeBackActivity activity = Robolectric.buildActivity(WelcomeBackActivity.class).setup().get();
        // A down and an up event are both sent, so a handler that acts on either half of the press
        // is covered.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_continue).performClick();
        assertTrue(activity.isFinishing());
    }
}
