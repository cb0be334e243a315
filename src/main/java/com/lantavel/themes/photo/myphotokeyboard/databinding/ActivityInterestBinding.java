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
 * Typed access to R.layout.activity_interest: the interest list, the done button and the native ad
 * container.
 */
public abstract class ActivityInterestBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final RecyclerView rcvInterest;

    protected ActivityInterestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frAds, ImageView ivDone, RecyclerView rcvInterest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frAds = frAds;
        this.ivDone = ivDone;
        this.rcvInterest = rcvInterest;
    }

    @NonNull
    public static ActivityInterestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied.
        return inflateInternal(inflater, R.layout.activity_interest, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
