/*
 * Covers the home screen: launch through splash and welcome-back, the four pages with their
 * titles, tab colours and broadcasts, the drawer entries and persisted switches, the quit and
 * rating dialogs, the rating prompt after applied themes, the shortcuts, and storage permission
 * before the theme screen. resetStatics puts the static first-time, theme-use and rate-check
 * fields back before each test, so each test starts from the same values whatever an earlier one
 * left. Open counts are read and raised through SharePrefUtils, and the tests reset them by
 * clearing the MY_PRE preferences.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.dialog.FeedbackDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.QuitDialog;
import com.lantavel.themes.photo.myphotokeyboard.language_nav.LanguageNavActivity;
import com.lantavel.themes.photo.myphotokeyboard.permissions.EZPermissionActivity;
import com.lantavel.themes.photo.myphotokeyboard.permissions.Permission;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;
import com.lantavel.themes.photo.myphotokeyboard.util.RatingDialog;
import com.lantavel.themes.photo.myphotokeyboard.util.SharePrefUtils;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context; preferences written through it are the ones the screens read.
     */
    private final Context context = TestSupport.context();

    @Before
    public void resetStatics() {
        MainActivity.isFirstTime = true;
        Constance.countUseTheme = 0;
        Constance.checkRate = false;
    }

    /**
     * Runs only the tasks already due on the main looper; delayed tasks wait for idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }


    /**
     * If this press shows no dialog, the one returned is an earlier dialog, so callers check its
     * type.
     */
    private static Dialog pressBack(MainActivity main) {
        main.onBackPressed();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Launch path with the language screen marked done, then each tab's page, title, tab colour
     * and broadcasts in order.
     */
    @Test
    public void launcherOpensHomeWithFourPagesAndTabs() throws Exception {
        TestSupport.startServer();
        // With languageActivity already true in MY_PRE, the splash is expected to start the
        // welcome-back screen and then home.
        context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putBoolean("languageActivity", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(WelcomeBackActivity.class.getName(), TestSupport.nextScreen(splash));
        // nextScreen above already removed the first started intent, so this reads the second one,
        // home.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Records the action of every broadcast in order, so the tab switches can be checked
        // against the exact sequence.
        List<String> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter(SystemUtil.INIT_BACKGROUND);
        filter.addAction(SystemUtil.INIT_COLOR);
        filter.addAction(SystemUtil.INIT_FONT);
        filter.addAction(SystemUtil.BACK);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);

        // Home is built from the splash's own intent, so any extras it carries reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // A second of main-looper time lets the startup work posted with delays run before the
        // pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ViewPager pager = main.findViewById(R.id.container);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Keyboard themes", title(main));
        // The text colour that a selected tab must have.
        int selected = context.getColor(R.color.color_0A0103);

        main.findViewById(R.id.linear_background).performClick();
        // frames draws about a second of frames, so the pager's scroll completes before
        // getCurrentItem is read.
        TestSupport.frames(main);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Keyboard backgrounds", title(main));
        assertEquals(selected, ((TextView) main.findViewById(R.id.tv_background)).getCurrentTextColor());
        // The first visit to the background page sends INIT_BACKGROUND once, and nothing else has
        // been sent yet.
        assertEquals(List.of(SystemUtil.INIT_BACKGROUND), broadcasts);
        // The background page shows back inside its album list (as BackgroundFragment does).
        main.showBackButton();
        // Leaves the back button showing with the activity's current name as title, so the next
        // visit to the background page can be checked for them.
        main.setTitle(main.name);

        main.findViewById(R.id.linear_colors).performClick();
        TestSupport.frames(main);
        assertEquals("Keyboard colors", title(main));
        // Leaving the background page hides the back button.
        assertEquals(View.GONE, main.findViewById(R.id.img_back).getVisibility());
        main.findViewById(R.id.linear_fonts).performClick();
        TestSupport.frames(main);
        assertEquals("Keyboard fonts", title(main));
        assertEquals(selected, ((TextView) main.findViewById(R.id.tv_fonts)).getCurrentTextColor());
        main.findViewById(R.id.linear_background).performClick();
        TestSupport.frames(main);
        // Coming back to the background page restores the back button, with Album as title.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_back).getVisibility());
        assertEquals("Album", title(main));
        // The back tap adds BACK; the themes page opened next sends nothing, so BACK stays last.
        main.findViewById(R.id.img_back).performClick();
        main.findViewById(R.id.linear_themes).performClick();
        TestSupport.frames(main);
        assertEquals("Keyboard themes", title(main));
        // Each visit to background, colours and fonts sends its own init action, including the
        // second background visit.
        assertEquals(List.of(SystemUtil.INIT_BACKGROUND, SystemUtil.INIT_COLOR, SystemUtil.INIT_FONT,
                SystemUtil.INIT_BACKGROUND, SystemUtil.BACK), broadcasts);
    }

    /**
     * Drawer entries: the two language screens, the share chooser, the link intents, the feedback
     * mail and the rating dialog.
     */
    @Test
    public void drawerEntriesOpenTheirScreensAndIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivMenu).performClick();
        TestSupport.frames(main);
        // The menu opens the drawer on the end edge; it is read after frames so the opening
        // animation has finished.
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.END));
        assertEquals("Version: 1.5.3", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());

        main.findViewById(R.id.language_keyboard).performClick();
        assertEquals(Select_lang_Activity.class.getName(), TestSupport.nextScreen(main));
        main.findViewById(R.id.language_app).performClick();
        assertEquals(LanguageNavActivity.class.getName(), TestSupport.nextScreen(main));
        main.findViewById(R.id.share).performClick();
        // Share goes through a chooser whose EXTRA_INTENT is the real share intent; its text ends
        // with the store page link for this package.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        main.findViewById(R.id.moreApp).performClick();
        // More apps and privacy each start an intent whose data is the matching Constance link.
        assertEquals(Constance.MORE_APP, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.privacy).performClick();
        assertEquals(Constance.PRIVACY_POLICY, shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof FeedbackDialog);
        ((EditText) feedback.findViewById(R.id.edt_title)).setText("Fonts & colours?");
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("100% #1 a=b");
        // The field texts contain &, %, # and =, so the check proves that they are encoded in the
        // mailto query and come back intact.
        feedback.findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A mail app reads the fields from the encoded query of the mailto address.
        String[] address = mail.getData().getEncodedSchemeSpecificPart().split("\\?", 2);
        // The address and the encoded query are rebuilt into a hierarchical URI, because
        // getQueryParameter throws on an opaque mailto URI.
        Uri fields = Uri.parse("mailto://" + address[0] + "/?" + address[1]);
        assertEquals(Constance.MAIL, address[0]);
        assertEquals("Fonts & colours?", fields.getQueryParameter("subject"));
        // The body is the content field prefixed with "Content: ", while the subject is the title
        // field as typed.
        assertEquals("Content: 100% #1 a=b", fields.getQueryParameter("body"));
        assertFalse(feedback.isShowing());

        main.findViewById(R.id.rate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    /**
     * Each call builds a new home screen, so a switch state read back must have been stored and
     * not merely held by the old view.
     */
    private static SwitchCompat drawerSwitch(int id) {
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(id);
    }

    @Test
    public void drawerSwitchesPersist() {
        drawerSwitch(R.id.switchSound).setChecked(true);
        assertTrue(drawerSwitch(R.id.switchSound).isChecked());
        // Vibration starts off and is not changed by the sound switch.
        assertFalse(drawerSwitch(R.id.switchVibration).isChecked());
        drawerSwitch(R.id.switchSound).setChecked(false);
        drawerSwitch(R.id.switchVibration).setChecked(true);
        assertFalse(drawerSwitch(R.id.switchSound).isChecked());
        assertTrue(drawerSwitch(R.id.switchVibration).isChecked());
    }

    /**
     * Quit from back on the first open.
     */
    @Test
    public void quitCountsAnOpenAndClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog quit = pressBack(main);
        assertTrue(quit instanceof QuitDialog);
        quit.findViewById(R.id.tv_quit).performClick();
        // Quitting raises the stored open count from 1 to 2 before the app closes.
        assertEquals(2, SharePrefUtils.getCountOpenApp(context));
        assertTrue(main.isFinishing());
    }

    /**
     * Back on opens 1 to 11 alternates quit and rating, until the user is rated.
     */
    @Test
    public void backShowsRateOnOpensTwoToTenUntilRated() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder shown = new StringBuilder();
        for (int open = 1; open <= 11; open++) {
            assertEquals(open, SharePrefUtils.getCountOpenApp(context));
            Dialog dialog = pressBack(main);
            shown.append(dialog instanceof RatingDialog ? 'R' : dialog instanceof QuitDialog ? 'Q' : '?');
            // Dismissing without a choice leaves the count alone; the assertion at the top of the
            // loop proves that only increaseCountOpenApp moves it.
            dialog.dismiss();
            SharePrefUtils.increaseCountOpenApp(context);
        }
        // Quit on the odd opens 1 to 11, and rating on the even opens 2 to 10.
        assertEquals("QRQRQRQRQRQ", shown.toString());

        // A rated user on open 2 gets the quit dialog, and no rate entry.
        context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().clear().commit();
        // After the clear, one increase makes this open 2, normally a rating open, so being rated
        // alone turns it into the quit dialog.
        SharePrefUtils.increaseCountOpenApp(context);
        SharePrefUtils.forceRated(context);
        assertTrue(pressBack(main) instanceof QuitDialog);
        MainActivity rated = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new home screen for a rated user hides both the drawer's rate entry and vRate.
        assertEquals(View.GONE, rated.findViewById(R.id.rate).getVisibility());
        assertEquals(View.GONE, rated.findViewById(R.id.vRate).getVisibility());
    }

    /**
     * The outcomes of the rating dialog opened from the drawer, then one opened from back.
     */
    @Test
    public void rateDialogOutcomes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Later: one more open, dialog closed, app stays (opened from the drawer).
        main.findViewById(R.id.rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Later counts one more open: 1 becomes 2.
        dialog.findViewById(R.id.tv_later).performClick();
        assertEquals(2, SharePrefUtils.getCountOpenApp(context));
        assertFalse(dialog.isShowing());
        // Rating: Play In-App Review fails here, which counts like later.
        main.findViewById(R.id.rate).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        // At five stars tv_send is gone, so tv_rate is the button to press.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_send).getVisibility());
        dialog.findViewById(R.id.tv_rate).performClick();
        // The review failure is delivered through the main looper, so the looper is drained before
        // the count is read.
        idle();
        // The failure counts like later: 2 becomes 3, and the user is still not rated.
        assertEquals(3, SharePrefUtils.getCountOpenApp(context));
        assertFalse(dialog.isShowing());
        assertFalse(SharePrefUtils.isRated(context));
        // Cancel: nothing counted.
        main.findViewById(R.id.rate).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Cancelling leaves the count at 3 and the home screen open.
        dialog.cancel();
        assertEquals(3, SharePrefUtils.getCountOpenApp(context));
        assertFalse(main.isFinishing());
        // Send with stars: rated, thanks, rate entry hidden.
        main.findViewById(R.id.rate).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Send stays disabled until stars are set.
        assertFalse(dialog.findViewById(R.id.tv_send).isEnabled());
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(2);
        // Two stars then send marks the user rated, shows the thanks toast and hides the live
        // screen's rate entry.
        dialog.findViewById(R.id.tv_send).performClick();
        assertTrue(SharePrefUtils.isRated(context));
        assertEquals(context.getString(R.string.thank_for_rating), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.rate).getVisibility());
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // From back on open 4 a failed review closes the app as well.
        context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().clear().commit();
        // After the clear, three increases make this open 4, an even open, so back shows the
        // rating dialog.
        for (int open = 1; open < 4; open++) {
            SharePrefUtils.increaseCountOpenApp(context);
        }
        MainActivity fourth = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = pressBack(fourth);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.findViewById(R.id.tv_rate).performClick();
        idle();
        // The failed review counts, 4 becomes 5, and because the dialog came from back the home
        // screen finishes too.
        assertEquals(5, SharePrefUtils.getCountOpenApp(context));
        assertTrue(fourth.isFinishing());
    }

    /**
     * The rating prompt shown on returning home after applied themes.
     */
    @Test
    public void rateDialogAfterFirstAndThirdAppliedTheme() {
        // The controller lets home go through stop and restart around each applied theme.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Any dialog already shown at setup; a use counts as R only if a new rating dialog is
        // showing.
        Dialog before = ShadowDialog.getLatestDialog();
        StringBuilder shown = new StringBuilder();
        for (int use = 1; use <= 4; use++) {
            home.pause().stop();
            // Each pass opens the success screen for a theme, as after applying one, and returns
            // through its back button.
            Intent applied = new Intent(context, SuccessActivity.class).putExtra("screen", "theme");
            SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, applied).setup().get();
            success.findViewById(R.id.btn_back).performClick();
            home.restart().resume();
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            shown.append(latest != before && latest instanceof RatingDialog && latest.isShowing() ? 'R' : '-');
            // A dialog may be found again on the next pass, so each one is dismissed and
            // remembered as before.
            if (latest != null) {
                latest.dismiss();
            }
            before = latest;
        }
        // Rating shows after the first and third uses, not after the second or fourth.
        assertEquals("R-R-", shown.toString());
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Shortcut ids and the screens they must start, paired by index.
        int[] ids = {R.id.ivSelectTheme, R.id.laySetting, R.id.layGallery, R.id.select_font, R.id.change_lang};
        Class<?>[] screens = {ThemeActivity.class, SettingActivity.class, Image_change_activity.class,
                Select_font_Style_activity.class, Select_lang_Activity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each started screen is also built, to check that it opens without throwing.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
            // Only the last shortcut, change_lang, finishes the home screen.
            assertEquals(i == ids.length - 1, main.isFinishing());
        }
    }

    /** Taps ivSelectTheme without storage; the user answers EZPermissionActivity's system dialog. */
    private static EZPermissionActivity askStorage(MainActivity main, boolean grant) {
        // Without storage the tap starts EZPermissionActivity instead of the theme screen.
        main.findViewById(R.id.ivSelectTheme).performClick();
        EZPermissionActivity ask = Robolectric.buildActivity(EZPermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Clears that intent, so the next started screen read on home is the one the answer
        // causes.
        shadowOf(main).clearNextStartedActivities();
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The grant is recorded before the result arrives, so code that checks the permission
        // afterwards finds it.
        if (grant) {
            TestSupport.grantStorage();
        }
        // The result reuses the request code the screen sent and gives the same answer for each
        // entry.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, Permission.STORAGE, new int[]{result, result});
        return ask;
    }

    /**
     * Tapping the theme shortcut without storage, with each of the three answers.
     */
    @Test
    public void selectThemeAsksForStorageFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refused with "don't ask again": the app's settings page.
        askStorage(main, false);
        // With no rationale flagged, a denial counts as don't ask again and opens this app's
        // settings page.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
        // A plain refusal: nothing opens.
        for (String permission : Permission.STORAGE) {
            // Flagging rationale for each storage permission turns the next denial into a plain
            // refusal.
            shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        askStorage(main, false);
        // After a plain refusal home has started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Granted: the theme screen.
        assertTrue(askStorage(main, true).isFinishing());
        // On a grant the permission screen finished and home started the theme screen.
        assertEquals(ThemeActivity.class.getName(), TestSupport.nextScreen(main));
    }
}
