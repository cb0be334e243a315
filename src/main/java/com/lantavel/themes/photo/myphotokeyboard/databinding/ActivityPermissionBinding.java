/*
 * Holds typed references to the permission layout's views, handed in once by the concrete
 * binding's constructor. Of the twenty-one views the constructor receives, thirteen are kept in
 * final fields; rlBtnPermission, rlDefaultKeyboard, rlGuide, rlManageOnScreenKeyboards,
 * rlPermission, rlToolbar, tvGuide and tvTitle are dropped after the call.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed access to R.layout.activity_permission. The constructor takes every view the concrete
 * binding maps, in alphabetical order; the fields keep those that PermissionActivity uses.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final ImageView imgGrantDefaultKeyboard;

    @NonNull
    public final ImageView imgGrantManageOnscreenKeyboard;

    @NonNull
    public final ImageView imgGrantPermission;

    @NonNull
    public final RelativeLayout rlBtnDefaultKeyboard;

    @NonNull
    public final RelativeLayout rlBtnManageOnscreenKeyboard;

    @NonNull
    public final TextView tvContinueWithoutPermission;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvSkipTop;

    /**
     * An ImageView, as are tvTurnOnManageKeyboard and tvTurnOnPermission; casting it to TextView
     * would fail.
     */
    @NonNull
    public final ImageView tvTurnOnDefaultKeyboard;

    @NonNull
    public final ImageView tvTurnOnManageKeyboard;

    @NonNull
    public final ImageView tvTurnOnPermission;

    /**
     * Arguments are positional and many share a type, so if the concrete binding passed two
     * RelativeLayouts or TextViews in the wrong order it would still compile and the fields would
     * point at the wrong views.
     */
    protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frAds, ImageView imgGrantDefaultKeyboard,
        ImageView imgGrantManageOnscreenKeyboard, ImageView imgGrantPermission,
        RelativeLayout rlBtnDefaultKeyboard, RelativeLayout rlBtnManageOnscreenKeyboard,
        RelativeLayout rlBtnPermission, RelativeLayout rlDefaultKeyboard, RelativeLayout rlGuide,
        RelativeLayout rlManageOnScreenKeyboards, RelativeLayout rlPermission,
        LinearLayout rlToolbar, TextView tvContinueWithoutPermission, TextView tvGuide,
        TextView tvOk, TextView tvSkip, TextView tvSkipTop, TextView tvTitle,
        ImageView tvTurnOnDefaultKeyboard, ImageView tvTurnOnManageKeyboard,
        ImageView tvTurnOnPermission) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its observer slots from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and assigned only here, so it keeps the same view for the binding's
        // lifetime.
        this.frAds = frAds;
        this.imgGrantDefaultKeyboard = imgGrantDefaultKeyboard;
        this.imgGrantManageOnscreenKeyboard = imgGrantManageOnscreenKeyboard;
        this.imgGrantPermission = imgGrantPermission;
        this.rlBtnDefaultKeyboard = rlBtnDefaultKeyboard;
        this.rlBtnManageOnscreenKeyboard = rlBtnManageOnscreenKeyboard;
        this.tvContinueWithoutPermission = tvContinueWithoutPermission;
        this.tvOk = tvOk;
        this.tvSkip = tvSkip;
        this.tvSkipTop = tvSkipTop;
        this.tvTurnOnDefaultKeyboard = tvTurnOnDefaultKeyboard;
        this.tvTurnOnManageKeyboard = tvTurnOnManageKeyboard;
        this.tvTurnOnPermission = tvTurnOnPermission;
    }
}
