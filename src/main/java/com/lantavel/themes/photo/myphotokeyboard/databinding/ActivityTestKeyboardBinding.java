/*
 * Abstract data-binding class that gives typed fields for the back image, the confirm button and
 * the ad frame of the test keyboard layout. The Impl subclass finds these views in the inflated
 * tree and passes them to the protected constructor. The static inflate method builds an instance
 * with the default binding component.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

/**
 * Typed access to R.layout.activity_test_keyboard: back, confirm and the native ad container.
 */
public abstract class ActivityTestKeyboardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton buttonConfirm;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final ImageView imgBack;

    /**
     * Called by the subclass once the views are located; _localFieldCount is the number of
     * observed fields, and the Impl passes zero.
     */
    protected ActivityTestKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton buttonConfirm, FrameLayout frAds, ImageView imgBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonConfirm = buttonConfirm;
        this.frAds = frAds;
        this.imgBack = imgBack;
    }

    /**
     * inflateInternal creates the concrete binding for this layout, so callers get the Impl
     * instance typed as this class.
     */
    @NonNull
    public static ActivityTestKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied.
        return inflateInternal(inflater, R.layout.activity_test_keyboard, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
