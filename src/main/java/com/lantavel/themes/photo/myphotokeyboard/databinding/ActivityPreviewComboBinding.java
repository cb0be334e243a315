/*
 * Declares the twenty-nine views of the activity_preview_combo layout as final public fields and
 * supplies static factories that inflate that layout or bind an existing view to it. Most fields
 * form three parallel groups named for keyboard, wallpaper and cool font. Each group has a menu
 * button, its label, a selection marker, a scroll layout, an unlock row, an apply label, and one
 * preview image (two for wallpaper). Shared views such as the background, top bar, back button,
 * title and ad frame make up the rest. Every factory routes to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_preview_combo, and the overloads without a component
 * use DataBindingUtil's default one.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

/**
 * Fields are final and assigned once in the constructor, so each view reference stays fixed for
 * the binding's lifetime.
 */
public abstract class ActivityPreviewComboBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;
    @NonNull
    public final LinearLayout buttonCoolFont;
    @NonNull
    public final LinearLayout buttonKeyboard;
    @NonNull
    public final LinearLayout buttonWallpaper;
    @NonNull
    public final FrameLayout frAds;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView ivCoolFont;
    @NonNull
    public final ImageView ivKeyboard;
    @NonNull
    public final ImageView ivWallpaperHomeScreen;
    @NonNull
    public final ImageView ivWallpaperLockScreen;
    @NonNull
    public final LinearLayout layBack;
    @NonNull
    public final NestedScrollView layoutCoolFont;
    @NonNull
    public final NestedScrollView layoutKeyboard;
    @NonNull
    public final NestedScrollView layoutWallpaper;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final LinearLayout llUnlockCoolFont;
    @NonNull
    public final LinearLayout llUnlockKeyboard;
    @NonNull
    public final LinearLayout llUnlockWallpaper;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TextView tvApplyCoolFont;
    @NonNull
    public final TextView tvApplyKeyboard;
    @NonNull
    public final TextView tvApplyWallpaper;
    @NonNull
    public final TextView tvMenuCoolFont;
    @NonNull
    public final TextView tvMenuKeyboard;
    @NonNull
    public final TextView tvMenuWallpaper;
    @NonNull
    public final TextView tvTitle;
    /**
     * These three are typed only as View, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View viewSelectedCoolFont;
    @NonNull
    public final View viewSelectedKeyboard;
    @NonNull
    public final View viewSelectedWallpaper;

    /**
     * Takes the 29 views in alphabetical field order and only stores them; _localFieldCount goes
     * to ViewDataBinding untouched. A subclass must supply them in this order, because swapping
     * two of the same type would compile but wire the wrong view.
     */
    protected ActivityPreviewComboBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView background, LinearLayout buttonCoolFont, LinearLayout buttonKeyboard,
        LinearLayout buttonWallpaper, FrameLayout frAds, ImageView imgBack, ImageView ivCoolFont,
        ImageView ivKeyboard, ImageView ivWallpaperHomeScreen, ImageView ivWallpaperLockScreen,
        LinearLayout layBack, NestedScrollView layoutCoolFont, NestedScrollView layoutKeyboard,
        NestedScrollView layoutWallpaper, LinearLayout llMenu, LinearLayout llUnlockCoolFont,
        LinearLayout llUnlockKeyboard, LinearLayout llUnlockWallpaper, RelativeLayout rlTop,
        TextView tvApplyCoolFont, TextView tvApplyKeyboard, TextView tvApplyWallpaper,
        TextView tvMenuCoolFont, TextView tvMenuKeyboard, TextView tvMenuWallpaper,
        TextView tvTitle, View viewSelectedCoolFont, View viewSelectedKeyboard,
        View viewSelectedWallpaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.buttonCoolFont = buttonCoolFont;
        this.buttonKeyboard = buttonKeyboard;
        this.buttonWallpaper = buttonWallpaper;
        this.frAds = frAds;
        this.imgBack = imgBack;
        this.ivCoolFont = ivCoolFont;
        this.ivKeyboard = ivKeyboard;
        this.ivWallpaperHomeScreen = ivWallpaperHomeScreen;
        this.ivWallpaperLockScreen = ivWallpaperLockScreen;
        this.layBack = layBack;
        this.layoutCoolFont = layoutCoolFont;
        this.layoutKeyboard = layoutKeyboard;
        this.layoutWallpaper = layoutWallpaper;
        this.llMenu = llMenu;
        this.llUnlockCoolFont = llUnlockCoolFont;
        this.llUnlockKeyboard = llUnlockKeyboard;
        this.llUnlockWallpaper = llUnlockWallpaper;
        this.rlTop = rlTop;
        this.tvApplyCoolFont = tvApplyCoolFont;
        this.tvApplyKeyboard = tvApplyKeyboard;
        this.tvApplyWallpaper = tvApplyWallpaper;
        this.tvMenuCoolFont = tvMenuCoolFont;
        this.tvMenuKeyboard = tvMenuKeyboard;
        this.tvMenuWallpaper = tvMenuWallpaper;
        this.tvTitle = tvTitle;
        this.viewSelectedCoolFont = viewSelectedCoolFont;
        this.viewSelectedKeyboard = viewSelectedKeyboard;
        this.viewSelectedWallpaper = viewSelectedWallpaper;
    }

    @NonNull
    public static ActivityPreviewComboBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewComboBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and attachToRoot false, so the root comes back unattached, ready for
        // setContentView or for the caller to add it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview_combo, null, false, component);
    }

    @NonNull
    public static ActivityPreviewComboBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; when attachToRoot is true, the new layout is added under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewComboBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same call as the two-argument form but with the caller's parent and attach choice.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview_combo, root, attachToRoot, component);
    }

    public static ActivityPreviewComboBinding bind(@NonNull View view) {
        // Attaches a binding to a view tree already inflated from activity_preview_combo, without
        // inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreviewComboBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding that bind returns to this type.
        return (ActivityPreviewComboBinding) ViewDataBinding.bind(component, view, R.layout.activity_preview_combo);
    }
}
