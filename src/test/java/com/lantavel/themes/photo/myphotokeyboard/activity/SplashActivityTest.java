/*
 * Tests the launch routing of the splash screen across two runs that share the same stored state.
 * On the first run the splash finishes and starts the language picker; choosing a language there
 * and pressing done records that the setup is finished. On the second run the splash starts two
 * screens, home and then welcome back. The test pops both intents and builds each one to show that
 * it comes up without finishing at once.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.language.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** J1: a first run leads to the language screen; once a language is chosen, later runs open home with welcome back in front. */
    @Test
    public void firstRunOpensLanguageThenLaterRunsOpenHomeAndWelcomeBack() throws Exception {
        // The server is started before the splash is built, ahead of anything the splash does at
        // creation.
        TestSupport.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs what the splash has queued on the main looper, so its routing happens before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        RecyclerView list = language.findViewById(R.id.rcl_language);
        // Picks the fourth language in the list; a view holder is needed, so the list must already
        // be laid out.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        language.findViewById(R.id.iv_done).performClick();
        // Robolectric keeps one list of started intents for all activities. The language screen's
        // intent is popped and dropped here so the pops after the second run see only what the
        // splash started.
        shadowOf(language).getNextStartedActivity();

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent welcome = shadowOf(splash).getNextStartedActivity(); // the last one started is in front
        // getNextStartedActivity hands back the newest intent first, so the two pops come out in
        // the reverse of the order the splash started them.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeBackActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MainActivity.class, home).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(WelcomeBackActivity.class, welcome).setup().get().isFinishing());
    }
}
