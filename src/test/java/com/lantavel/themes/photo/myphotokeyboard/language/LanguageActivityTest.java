/*
 * Robolectric tests for LanguageActivity's language picker. The list has seven rows, and tapping a
 * row checks its radio button and shows the done button. Done stores the language code, applies
 * its locale, marks the screen as seen and starts an intro activity chosen by the test_intro
 * remote-config flag. The helpers scroll to a position before reading it, because a RecyclerView
 * only has views for rows that are laid out.
 */
package com.lantavel.themes.photo.myphotokeyboard.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.activity.HelpActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.HelpV151Activity;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /**
     * scrollToPosition only requests layout; idle() runs it. Without that,
     * findViewHolderForAdapterPosition returns null for an off-screen row and this throws.
     */
    private static View row(LanguageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcl_language);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fetches the row again on each call, so it reads the view as it is bound after a click.
     */
    private static boolean checked(LanguageActivity activity, int position) {
        return ((RadioButton) row(activity, position).findViewById(R.id.rb_language)).isChecked();
    }

    /** J2: a tap marks a language and shows done; done stores it, applies its locale and opens the intro. */
    @Test
    public void pickAndDoneStoreLanguageApplyLocaleAndOpenIntro() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        View done = activity.findViewById(R.id.iv_done);
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.rcl_language)).getAdapter().getItemCount());
        // Done stays hidden until a language is picked or one is already stored.
        assertEquals(View.GONE, done.getVisibility());
        View portuguese = row(activity, 1);
        assertEquals("Portuguese", ((TextView) portuguese.findViewById(R.id.tv_title)).getText().toString());
        // Position 1 is Portuguese, and its flag image must have a drawable.
        assertNotNull(((ImageView) portuguese.findViewById(R.id.img_avatar)).getDrawable());

        portuguese.performClick();
        assertTrue(checked(activity, 1));
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertEquals("pt", SystemUtil.getPreLanguageDefault(activity));
        // The "languageActivity" flag in the MY_PRE preferences is set when done is pressed.
        assertTrue(activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getBoolean("languageActivity", false));
        assertEquals(new Locale("pt"), activity.getResources().getConfiguration().getLocales().get(0));
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The activity finishes after starting the intro, so it is not left on the back stack.
        assertTrue(activity.isFinishing());
    }

    /** A later visit marks the stored language and shows done at once; done without a pick keeps that language; test_intro picks the other intro. */
    @Test
    public void laterVisitDoneWithoutPickKeepsStoredLanguage() {
        // Japanese is stored before launch, and position 5 is expected to be its row.
        SystemUtil.setPreLanguage(TestSupport.context(), "ja");
        TestSupport.remoteConfig("test_intro", true);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // A stored language is checked on launch, and done is visible without a tap.
        assertTrue(checked(activity, 5));
        View done = activity.findViewById(R.id.iv_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertEquals("ja", SystemUtil.getPreLanguageDefault(activity));
        assertEquals(new Locale("ja"), activity.getResources().getConfiguration().getLocales().get(0));
        // With test_intro on, done opens HelpV151Activity instead of HelpActivity.
        assertEquals(HelpV151Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheApp() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Both the down and up events are dispatched, as a real back press sends them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
