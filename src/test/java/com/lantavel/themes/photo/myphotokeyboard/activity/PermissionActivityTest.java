/*
 * Checks PermissionActivity's three steps: storage, then manage keyboards, then default keyboard.
 * Each granted step shows its tick and reveals the next row. It also checks how the remote-config
 * value test_permission picks the exit controls, and what a storage denial does. The test makes
 * the grants itself: it grants on the shadow application or calls onRequestPermissionsResult
 * directly. TestSupport.keyboard sets the keyboard flags before the screen is resumed or
 * refocused, which is when it re-reads them.
 */
package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * The three media read permissions the storage step asks for; their order matches the result
     * arrays passed back below.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * Fails on the first listed view whose visibility differs; the message carries that view's
     * resource entry name, for example tv_skip.
     */
    private static void assertVisibility(PermissionActivity activity, int visibility, int... ids) {
        for (int id : ids) {
            assertEquals(activity.getResources().getResourceEntryName(id), visibility, activity.findViewById(id).getVisibility());
        }
    }


    /** J5: storage, manage-keyboards and default-keyboard steps, each ticked once granted; then on to home. */
    @Test
    public void threeStepsTickAsGrantedThenOkOpensHome() {
        // With both keyboard flags false, only the storage step and skip are offered, and both
        // keyboard rows stay gone.
        TestSupport.keyboard(false, false);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        assertVisibility(activity, View.VISIBLE, R.id.tv_turn_on_permission, R.id.tv_skip);
        assertVisibility(activity, View.GONE, R.id.img_grant_permission, R.id.rl_btn_manage_onscreen_keyboard, R.id.rl_btn_default_keyboard);

        activity.findViewById(R.id.tv_turn_on_permission).performClick();
        // 1111 is the request code the activity used; the result below must carry the same code.
        assertEquals(1111, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The permissions are granted on the application first, so the resume check finds them
        // held, and not only the callback's zeros (PERMISSION_GRANTED).
        shadowOf((Application) TestSupport.context()).grantPermissions(MEDIA);
        activity.onRequestPermissionsResult(1111, MEDIA, new int[]{0, 0, 0});
        // Pausing and resuming makes the activity re-check the grant; only then do the storage
        // tick and the manage row appear.
        controller.pause().resume();
        assertVisibility(activity, View.VISIBLE, R.id.img_grant_permission, R.id.rl_btn_manage_onscreen_keyboard, R.id.tv_turn_on_manage_keyboard);
        assertVisibility(activity, View.GONE, R.id.tv_turn_on_permission, R.id.img_grant_manage_onscreen_keyboard, R.id.rl_btn_default_keyboard);

        activity.findViewById(R.id.tv_turn_on_manage_keyboard).performClick();
        // The manage step opens the system input-method settings; the test then sets the enabled
        // flag itself before resuming.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        TestSupport.keyboard(true, false);
        controller.pause().resume();
        assertVisibility(activity, View.VISIBLE, R.id.img_grant_manage_onscreen_keyboard, R.id.rl_btn_default_keyboard, R.id.tv_turn_on_default_keyboard);
        assertVisibility(activity, View.GONE, R.id.tv_turn_on_manage_keyboard, R.id.img_grant_default_keyboard);

        activity.findViewById(R.id.tv_turn_on_default_keyboard).performClick();
        TestSupport.keyboard(true, true);
        activity.onWindowFocusChanged(false); // the picker takes focus, then gives it back
        activity.onWindowFocusChanged(true);
        assertVisibility(activity, View.VISIBLE, R.id.img_grant_default_keyboard);
        assertVisibility(activity, View.GONE, R.id.tv_turn_on_default_keyboard);

        // Skip is still visible after all three steps; here it starts MainActivity and finishes
        // the screen.
        activity.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    /** test_permission 0, 1 and 2 each show their own way on; each leads to the interests while test_interest is on. */
    @Test
    public void testPermissionPicksTheWayOn() {
        TestSupport.remoteConfig("test_interest", true);
        // The row index is the test_permission value. 0 shows only tv_skip, 1 shows tv_ok and
        // tv_skip_top, and 2 shows only tv_continue_without_permission.
        int[][] shownByConfig = {{R.id.tv_skip}, {R.id.tv_ok, R.id.tv_skip_top}, {R.id.tv_continue_without_permission}};
        for (int config = 0; config < 3; config++) {
            // The value is given to remote config as a long.
            TestSupport.remoteConfig("test_permission", (long) config);
            for (int control : shownByConfig[config]) {
                // A fresh activity is built for each control, because each click finishes the
                // screen it acts on.
                PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
                List<Integer> shown = new ArrayList<>();
                // The ids are collected in this fixed order, so the list equals the expected row
                // only when exactly those controls are visible; for config 1 that is [tv_ok,
                // tv_skip_top].
                for (int id : new int[]{R.id.tv_skip, R.id.tv_ok, R.id.tv_skip_top, R.id.tv_continue_without_permission}) {
                    if (activity.findViewById(id).getVisibility() == View.VISIBLE) shown.add(id);
                }
                assertEquals(Arrays.stream(shownByConfig[config]).boxed().collect(Collectors.toList()), shown);
                activity.findViewById(control).performClick();
                assertEquals(InterestActivity.class.getName(), TestSupport.nextScreen(activity));
                assertTrue(activity.isFinishing());
            }
        }
    }

    /** A storage denial shows the toast and the settings dialog and leaves the step unticked. */
    @Test
    public void storageDenialShowsDialogToAppSettings() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.tv_turn_on_permission).performClick();
        // Only the first of the three results is a denial; that one denial is enough for the
        // toast, the unticked step and the dialog.
        activity.onRequestPermissionsResult(1111, MEDIA, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals(activity.getString(R.string.Permission_is_denied), ShadowToast.getTextOfLatestToast());
        assertVisibility(activity, View.VISIBLE, R.id.tv_turn_on_permission);
        assertVisibility(activity, View.GONE, R.id.img_grant_permission);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The intent opens this app's own details page through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
