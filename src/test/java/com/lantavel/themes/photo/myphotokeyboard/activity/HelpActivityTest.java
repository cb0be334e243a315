/*
 * Checks that the help intro's continue button opens the keyboard setup screen, and that the setup
 * screen's tutorial button leads back to the intro.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lantavel.themes.photo.myphotokeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    /** J3: the intro shows the setup steps, and continue leads to the keyboard setup (which leads back here by its tutorial button). */
    @Test
    public void continueOpensKeyboardSetupAndTutorialLeadsBack() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("Continue", ((TextView) help.findViewById(R.id.tv_continue)).getText().toString());
        help.findViewById(R.id.tv_continue).performClick();
        // The intent that continue started is reused below to build the setup screen, so the setup
        // screen opens just as it would from the intro.
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        // Continue also finishes the intro.
        assertTrue(help.isFinishing());

        // Built from the intent the intro started.
        Main2Activity setup = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        setup.findViewById(R.id.btn_tutorial).performClick();
        // Each of the two screens both starts the other one and finishes itself.
        assertEquals(HelpActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }
}
