/*
 * Drives the success screen reached by applying the first combo's cool font in
 * PreviewComboActivity, then checks its text, its GIF, and where its back and home controls lead.
 * Back and home each finish the screen they are clicked on, so each scenario builds a fresh screen
 * through openAfterComboApply. The order of the scenarios matters: test_interest is switched on
 * partway, so the first home click goes to MainActivity and the later ones go to InterestActivity.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.combo.activity.PreviewComboActivity;
import com.lantavel.themes.photo.myphotokeyboard.combo.model.ComboModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlySuccessActivityTest {
    /** The success screen as a combo's font apply opens it. */
    static OnlySuccessActivity openAfterComboApply() {
        // The first combo is passed in its modelToString form under the extra "combo".
        Intent intent = new Intent(TestSupport.context(), PreviewComboActivity.class).putExtra("combo", ComboModel.getListCombo().get(0).modelToString());
        PreviewComboActivity combo = Robolectric.buildActivity(PreviewComboActivity.class, intent).setup().get();
        // The cool-font button is clicked before its apply button; the apply click records the
        // intent that opens the success screen.
        combo.findViewById(R.id.button_cool_font).performClick();
        combo.findViewById(R.id.tv_apply_cool_font).performClick();
        // getNextStartedActivity takes the intent the apply click recorded, so the success screen
        // gets exactly the extras the combo screen sent.
        return Robolectric.buildActivity(OnlySuccessActivity.class, shadowOf(combo).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsDoneThenBackReturnsAndHomeGoesToMainOrInterest() throws InterruptedException {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        OnlySuccessActivity success = openAfterComboApply();
        // Reuses SuccessActivityTest's helpers to read the shown text and to check that the GIF
        // was drawn.
        assertEquals("100% Of 100% Successful!", SuccessActivityTest.shown(success));
        assertTrue(SuccessActivityTest.gifDrawn(success));
        success.findViewById(R.id.btn_back).performClick();
        assertTrue(success.isFinishing());

        success = openAfterComboApply();
        success.findViewById(R.id.img_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());

        // From here on, remote config has test_interest set to true, and both home controls lead
        // to InterestActivity.
        TestSupport.remoteConfig("test_interest", true);
        success = openAfterComboApply();
        success.findViewById(R.id.img_home).performClick();
        assertEquals(InterestActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        success = openAfterComboApply();
        success.findViewById(R.id.btn_home).performClick();
        // btn_home is a second home control, read through TestSupport.nextScreen instead of the
        // shadow.
        assertEquals(InterestActivity.class.getName(), TestSupport.nextScreen(success));
    }
}
