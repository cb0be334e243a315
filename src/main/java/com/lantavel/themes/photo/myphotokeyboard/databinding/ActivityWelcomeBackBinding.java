package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

/**
 * Typed access to R.layout.activity_welcome_back: the native ad container and the continue button.
 */
public abstract class ActivityWelcomeBackBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final TextView tvContinue;

    protected ActivityWelcomeBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frAds, TextView tvContinue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frAds = frAds;
        this.tvContinue = tvContinue;
    }

    @NonNull
    public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied.
        return inflateInternal(inflater, R.layout.activity_welcome_back, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
