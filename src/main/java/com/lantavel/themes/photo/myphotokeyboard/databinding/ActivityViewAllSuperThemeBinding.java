package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;

/**
 * Typed access to R.layout.activity_view_all_super_theme: back, the grid of super themes and the banner
 * container.
 */
public abstract class ActivityViewAllSuperThemeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainerView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView rclTheme;

    protected ActivityViewAllSuperThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout bannerContainerView, ImageView imgBack, RecyclerView rclTheme) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainerView = bannerContainerView;
        this.imgBack = imgBack;
        this.rclTheme = rclTheme;
    }

    @NonNull
    public static ActivityViewAllSuperThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied.
        return inflateInternal(inflater, R.layout.activity_view_all_super_theme, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
