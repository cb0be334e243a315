/*
 * Declares the views of the preview screen as final public fields and offers static factories that
 * either inflate the activity_preview layout or bind a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * shorter overloads fill in DataBindingUtil's default component. A concrete subclass supplies the
 * six views through the protected constructor.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.custom.DotIndicator;

public abstract class ActivityPreviewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton buttonApply;
    @NonNull
    public final DotIndicator dotVp;
    @NonNull
    public final FrameLayout frAds;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout progressBar;
    @NonNull
    public final ViewPager2 vpListImage;

    /**
     * Only stores the references; the subclass decides which view goes to which field.
     */
    protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton buttonApply, DotIndicator dotVp, FrameLayout frAds, ImageView ivBack,
        RelativeLayout progressBar, ViewPager2 vpListImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonApply = buttonApply;
        this.dotVp = dotVp;
        this.frAds = frAds;
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.vpListImage = vpListImage;
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root is detached and the
        // caller must add it, for example with setContentView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview, null, false, component);
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
    }

    public static ActivityPreviewBinding bind(@NonNull View view) {
        // Binds views already inflated from activity_preview instead of inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPreviewBinding) ViewDataBinding.bind(component, view, R.layout.activity_preview);
    }
}
