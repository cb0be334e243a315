/*
 * Turns a layout resource id and the root view inflated from it into a new binding object of that
 * layout's generated class. Each branch compares the root's tag with the name it expects before
 * calling the binding constructor, so a root inflated from another layout fails with
 * IllegalArgumentException instead of being read as the wrong layout. Only the thirteen ids in the
 * chain are known; for any other id the method returns null without checking the tag.
 */
package com.lantavel.themes.photo.myphotokeyboard;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityDetailBackgroundBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityInterestBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityPermissionBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityPreviewBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityPreviewComboBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityTestKeyboardBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityViewAllSuperThemeBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.ActivityWelcomeBackBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.BottomSheetDialogActivateBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.BtsPreviewBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.DialogPermissionBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.FragmentThemeBindingImpl;
import com.lantavel.themes.photo.myphotokeyboard.databinding.LayoutSetPermissionBindingImpl;

/**
 * The app's binding layouts and the binding class of each. A layout's root carries the tag
 * "layout/<name>_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl {

    /**
     * Returns the binding for a view inflated from layoutId, or null if the layout has no binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Read once before the id chain; every branch checks this same value, and a root with no
        // tag gives null, which fails the check.
        Object tag = view.getTag();
        // Example: layoutId R.layout.fragment_theme with a root tagged "layout/fragment_theme_0"
        // skips the first eleven branches, passes checkTag and returns a FragmentThemeBindingImpl
        // wrapping that root.
        if (layoutId == R.layout.activity_detail_background) {
            checkTag(tag, "activity_detail_background");
            return new ActivityDetailBackgroundBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_interest) {
            checkTag(tag, "activity_interest");
            return new ActivityInterestBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_permission) {
            checkTag(tag, "activity_permission");
            return new ActivityPermissionBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_preview) {
            checkTag(tag, "activity_preview");
            return new ActivityPreviewBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_preview_combo) {
            checkTag(tag, "activity_preview_combo");
            return new ActivityPreviewComboBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_test_keyboard) {
            checkTag(tag, "activity_test_keyboard");
            return new ActivityTestKeyboardBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_view_all_super_theme) {
            checkTag(tag, "activity_view_all_super_theme");
            return new ActivityViewAllSuperThemeBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_welcome_back) {
            checkTag(tag, "activity_welcome_back");
            return new ActivityWelcomeBackBindingImpl(component, view);
        } else if (layoutId == R.layout.bottom_sheet_dialog_activate) {
            checkTag(tag, "bottom_sheet_dialog_activate");
            return new BottomSheetDialogActivateBindingImpl(component, view);
        } else if (layoutId == R.layout.bts_preview) {
            checkTag(tag, "bts_preview");
            return new BtsPreviewBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_permission) {
            checkTag(tag, "dialog_permission");
            return new DialogPermissionBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_theme) {
            checkTag(tag, "fragment_theme");
            return new FragmentThemeBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_set_permission) {
            checkTag(tag, "layout_set_permission");
            return new LayoutSetPermissionBindingImpl(component, view);
        }
        // Reached only for an id that no branch names; the tag is left unchecked and the caller
        // gets no binding.
        return null;
    }

    private static void checkTag(Object tag, String layoutName) {
        // The expected string is the receiver of equals, so a null or non-String tag just fails
        // the comparison instead of throwing NullPointerException. Example: layoutName
        // "bts_preview" expects exactly "layout/bts_preview_0"; a tag "layout/bts_preview_1" or
        // "bts_preview" is rejected.
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            // The message names the layout and shows the tag as received, printed as "null" when
            // the root had none.
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
    }
}
