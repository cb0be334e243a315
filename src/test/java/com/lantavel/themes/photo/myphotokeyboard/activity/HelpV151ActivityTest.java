/*
 * Checks that the other intro's continue button opens the permission screen and finishes the
 * intro.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lantavel.themes.photo.myphotokeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpV151ActivityTest {
    /** J3: the other intro's continue leads to the permission screen. */
    @Test
    public void continueOpensPermissionScreen() {
        HelpV151Activity help = Robolectric.buildActivity(HelpV151Activity.class).setup().get();
        help.findViewById(R.id.tv_continue).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(help.isFinishing());
        // Building the permission screen from that same intent checks only that it gets through
        // create, start and resume without throwing.
        Robolectric.buildActivity(PermissionActivity.class, next).setup();
    }
}
