package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_detail_background. The activity looks its views up with findViewById,
 * so this binding holds only the root.
 */
public abstract class ActivityDetailBackgroundBinding extends ViewDataBinding {
    protected ActivityDetailBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
