package com.lantavel.themes.photo.myphotokeyboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.TestSupport;
import com.lantavel.themes.photo.myphotokeyboard.custom.DotIndicator;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.dialog.StoragePermissionSettingDialog;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.util.MethodUltilts;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;
import com.lantavel.themes.photo.myphotokeyboard.util.PreviewActivityValue;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PreviewActivityTest {
    /** PreviewActivity as a tap on the given theme of a category grid opens it. */
    static PreviewActivity preview(String category, int position) {
        PreviewActivityValue.getInstance().setThemeModels(position,
                new MethodUltilts(TestSupport.context()).getAllTheme(TestSupport.context(), "style_theme/" + category, "style_demo/" + category));
        return Robolectric.buildActivity(PreviewActivity.class, new Intent(TestSupport.context(), PreviewActivity.class)).setup().get();
    }

    static void apply(PreviewActivity activity) {
        activity.findViewById(R.id.button_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J18: from a category grid, the pager opens on the tapped theme; apply walks the permission rows, then stores the theme. */
    @Test
    public void applyWalksThePermissionRowsThenStoresTheTheme() throws Exception {
        ViewAllThemeActivity all = Robolectric.buildActivity(ViewAllThemeActivity.class, ViewAllThemeActivityTest.newYear()).setup().get();
        ViewAllThemeActivityTest.grid(all).getChildAt(2).performClick();
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, shadowOf(all).getNextStartedActivity()).setup();
        PreviewActivity activity = controller.get();
        ViewPager2 pager = activity.findViewById(R.id.vpListImage);
        DotIndicator dots = activity.findViewById(R.id.dot_vp);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(6, dots.getChildCount());
        assertTrue(dots.getChildAt(2).isSelected());
        pager.setCurrentItem(3, false);
        assertTrue(dots.getChildAt(3).isSelected());
        pager.setCurrentItem(2, false);

        apply(activity);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        View storage = dialog.findViewById(R.id.tv_storage), manage = dialog.findViewById(R.id.tv_select), byDefault = dialog.findViewById(R.id.tv_enable);
        assertTrue(storage.isEnabled());
        assertFalse(manage.isEnabled());
        assertFalse(byDefault.isEnabled());

        storage.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        TestSupport.grantStorage();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertFalse(storage.isEnabled());
        assertTrue(manage.isEnabled());

        manage.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());
        TestSupport.keyboard(true, false);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertFalse(manage.isEnabled());
        assertTrue(byDefault.isEnabled());

        byDefault.performClick();
        TestSupport.keyboard(true, true);
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestKeyboardActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("theme", test.getStringExtra("screen"));
        JsonObject theme = TestSupport.storedTheme();
        assertEquals("theme_40", theme.get("mStyleKeyboard").getAsString());
        assertEquals("style_demo/newyear/style_bg163.png", theme.get("mPath_bg").getAsString());
        assertTrue(theme.get("isDrawable").getAsBoolean());
        assertFalse(theme.get("isBackground").getAsBoolean());
        assertEquals("sigmar_one_regular.ttf", Prefrences.getStringPref(activity, "selectedFont"));

        // Back from trying it, the preview is there again.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_apply).getVisibility());
    }

    /** Every theme of every category applies under the key its grid entry carries (the key the applied mark compares); 161-166 also set their font. */
    @Test
    public void eachThemeFileAppliesUnderItsKeyAndTheLastSixSetTheirFont() {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        Map<String, String> fonts = Map.of("theme_38", "rubik_one_regular.ttf/0", "theme_39", "sedgwick_ave_display_regular.ttf/1",
                "theme_40", "sigmar_one_regular.ttf/2", "theme_41", "Roboto-Regular.ttf/3", "theme_42", "nunito_semi_bold.ttf/4",
                "theme_43", "nunito_semi_bold.ttf/4");
        ArrayList<String> keys = new ArrayList<>();
        for (String category : new String[]{"basic_theme", "neon_theme", "cute_theme", "halloween_theme", "christmas_theme", "newyear"}) {
            PreviewActivity activity = preview(category, 0);
            ArrayList<ThemeModel> themes = new ArrayList<>(PreviewActivityValue.getInstance().themeModels);
            for (int i = 0; i < themes.size(); i++) {
                Prefrences.setStringPref(activity, "selectedFont", "font1.ttf");
                ((ViewPager2) activity.findViewById(R.id.vpListImage)).setCurrentItem(i, false);
                apply(activity);
                String key = TestSupport.storedTheme().get("mStyleKeyboard").getAsString();
                assertEquals(themes.get(i).getNameConstance(), key);
                assertEquals(themes.get(i).getPathBackground(), TestSupport.storedTheme().get("mPath_bg").getAsString());
                String font = fonts.getOrDefault(key, "font1.ttf/" + Prefrences.getPref(activity, "fpos"));
                assertEquals(font, Prefrences.getStringPref(activity, "selectedFont") + "/" + Prefrences.getPref(activity, "fpos"));
                keys.add(key.replace("theme_", ""));
            }
        }
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31 32 33 34 35 36 37 38 39 40 41 42 43",
                String.join(" ", keys));
    }

    /** Apply goes straight on only with storage and this keyboard as the default; a storage refusal leads to the settings dialog. */
    @Test
    public void applyAsksUnlessStorageIsGrantedAndOurKeyboardIsDefault() {
        TestSupport.grantStorage();
        TestSupport.keyboard(true, true);
        PreviewActivity activity = preview("neon_theme", 0);
        apply(activity);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(TestKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestSupport.keyboard(true, false);
        activity = preview("neon_theme", 0);
        apply(activity);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.findViewById(R.id.tv_select).isEnabled());
        assertTrue(dialog.findViewById(R.id.tv_enable).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf((Application) TestSupport.context()).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        activity = preview("neon_theme", 0);
        apply(activity);
        dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_storage).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
        assertFalse(dialog.isShowing());
        AlertDialog settings = (StoragePermissionSettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
