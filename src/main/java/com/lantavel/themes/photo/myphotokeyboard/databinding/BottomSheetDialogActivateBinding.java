package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to R.layout.bottom_sheet_dialog_activate, the three-step setup sheet: one text per step
 * (storage, select the keyboard, enable it as default) and the native ad container.
 */
public abstract class BottomSheetDialogActivateBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final TextView tvEnable;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvStorage;

    protected BottomSheetDialogActivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frAds, TextView tvEnable, TextView tvSelect, TextView tvStorage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frAds = frAds;
        this.tvEnable = tvEnable;
        this.tvSelect = tvSelect;
        this.tvStorage = tvStorage;
    }
}
