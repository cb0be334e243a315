/*
 * Tests the settings screen reached from the home screen's settings button. The first part checks
 * that the vibration and sound switches keep their state across a fresh instance. The second part
 * checks that the rate button falls back to a toast when nothing can open the store link, and
 * otherwise starts that link. The last part checks that privacy opens the web page screen on the
 * policy address and that its back button closes it.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Goes the way a user does: builds the home screen, taps its settings entry, then builds
     * SettingActivity from the intent the home screen started. Every call gives a new instance, so
     * state seen in the second one has to come from storage.
     */
    private static SettingActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.laySetting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void switchesPersistRateAndPrivacyOpen() {
        // This first instance only changes the switch and leaves; the second open reads whatever
        // was saved.
        SettingActivity settings = open();
        ((SwitchCompat) settings.findViewById(R.id.switchVibration)).setChecked(true);
        settings.findViewById(R.id.layBack).performClick();
        assertTrue(settings.isFinishing());
        // A new instance, so a checked vibration switch here proves the value was saved, not just
        // kept in the view.
        settings = open();
        assertTrue(((SwitchCompat) settings.findViewById(R.id.switchVibration)).isChecked());
        // Sound was never touched, so it keeps its default of off.
        assertEquals(false, ((SwitchCompat) settings.findViewById(R.id.switchSound)).isChecked());

        // Rate: a toast when no store app answers, else the store page.
        Application app = (Application) TestSupport.context();
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException instead of being recorded. The rate handler answers that with
        // the toast checked next.
        shadowOf(app).checkActivities(true);
        settings.findViewById(R.id.rate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registering a resolver for exactly the market URI built from the package name makes the
        // same tap succeed. The started intent is then compared on its data only.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        settings.findViewById(R.id.rate).performClick();
        assertEquals(market.getData(), shadowOf(settings).getNextStartedActivity().getData());

        settings.findViewById(R.id.privacy).performClick();
        // Privacy's started intent is used to build the web view screen, as the system would.
        Priavcy_Webview privacy = Robolectric.buildActivity(Priavcy_Webview.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals(Constance.PRIVACY_POLICY, shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        privacy.findViewById(R.id.img_back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
