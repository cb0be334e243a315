/*
 * Checks the interest picker: the remote-config flag that makes it due, its six-category list, the
 * done button that follows the current selection, and what done stores and opens.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterestActivityTest {
    /** J6: done shows only while a category is picked; done stores the flag (no more interest screen) and opens home. */
    @Test
    public void doneShowsWhilePickedThenStoresAndOpensHome() {
        // Writing test_interest to the remote_config preferences makes the interest screen due
        // before it has ever been shown.
        TestSupport.remoteConfig("test_interest", true);
        assertTrue(InterestActivity.isStartInterestActivity(TestSupport.context()));
        InterestActivity activity = Robolectric.buildActivity(InterestActivity.class).setup().get();
        // Lets the list's posted layout work run, so view holders exist for the positions read
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rcv_interest);
        View done = activity.findViewById(R.id.iv_done);
        // Six categories, with neon at position 0.
        assertEquals(6, list.getAdapter().getItemCount());
        View neon = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item);
        assertEquals(activity.getString(R.string.neon), ((TextView) neon.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.INVISIBLE, done.getVisibility());
        neon.performClick();
        assertEquals(View.VISIBLE, done.getVisibility());
        // A second click on the same item unpicks it, so a click toggles the item rather than
        // adding to the selection.
        neon.performClick();
        assertEquals(View.INVISIBLE, done.getVisibility());
        // A different category, at position 3, brings done back, so done's visibility follows
        // whether any item is picked, not which one.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item).performClick();
        assertEquals(View.VISIBLE, done.getVisibility());

        done.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After done the same check returns false, so the flag that done stores overrides the
        // remote-config switch.
        assertFalse(InterestActivity.isStartInterestActivity(activity));
    }
}
