/*
 * Holds typed references to the twelve views of layout_set_permission, so callers reach them as
 * fields instead of looking them up by id. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.layout_set_permission. The shorter forms
 * fill in DataBindingUtil's default component. Since this class is abstract, the object returned
 * is a subclass, which looks the views up and passes them to the protected constructor; this class
 * only stores them.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

public abstract class LayoutSetPermissionBinding extends ViewDataBinding {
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
  public final RelativeLayout rlBtnPermission;

  @NonNull
  public final RelativeLayout rlDefaultKeyboard;

  @NonNull
  public final RelativeLayout rlManageOnScreenKeyboards;

  @NonNull
  public final RelativeLayout rlPermission;

  /**
   * The tv-prefixed fields are typed ImageView, not TextView, so code reading them gets only
   * ImageView methods.
   */
  @NonNull
  public final ImageView tvTurnOnDefaultKeyboard;

  @NonNull
  public final ImageView tvTurnOnManageKeyboard;

  @NonNull
  public final ImageView tvTurnOnPermission;

  /**
   * The subclass passes its looked-up views by position, so arguments must arrive in exactly this
   * order. Swapping two views of the same type would still compile but bind the wrong views.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected LayoutSetPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgGrantDefaultKeyboard, ImageView imgGrantManageOnscreenKeyboard,
      ImageView imgGrantPermission, RelativeLayout rlBtnDefaultKeyboard,
      RelativeLayout rlBtnManageOnscreenKeyboard, RelativeLayout rlBtnPermission,
      RelativeLayout rlDefaultKeyboard, RelativeLayout rlManageOnScreenKeyboards,
      RelativeLayout rlPermission, ImageView tvTurnOnDefaultKeyboard,
      ImageView tvTurnOnManageKeyboard, ImageView tvTurnOnPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGrantDefaultKeyboard = imgGrantDefaultKeyboard;
    this.imgGrantManageOnscreenKeyboard = imgGrantManageOnscreenKeyboard;
    this.imgGrantPermission = imgGrantPermission;
    this.rlBtnDefaultKeyboard = rlBtnDefaultKeyboard;
    this.rlBtnManageOnscreenKeyboard = rlBtnManageOnscreenKeyboard;
    this.rlBtnPermission = rlBtnPermission;
    this.rlDefaultKeyboard = rlDefaultKeyboard;
    this.rlManageOnScreenKeyboards = rlManageOnScreenKeyboards;
    this.rlPermission = rlPermission;
    this.tvTurnOnDefaultKeyboard = tvTurnOnDefaultKeyboard;
    this.tvTurnOnManageKeyboard = tvTurnOnManageKeyboard;
    this.tvTurnOnPermission = tvTurnOnPermission;
  }

  public static LayoutSetPermissionBinding bind(@NonNull View view) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return LayoutSetPermissionBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return LayoutSetPermissionBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSetPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSetPermissionBinding)ViewDataBinding.bind(component, view, R.layout.layout_set_permission);
  }

  @Deprecated
  @NonNull
  public static LayoutSetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
    // supplies layout params and the new view stays detached.
    return (LayoutSetPermissionBinding)inflateInternal(inflater, R.layout.layout_set_permission, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return LayoutSetPermissionBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated tree is neither attached nor given parent layout
    // params; the caller adds binding.getRoot() to a container itself.
    return (LayoutSetPermissionBinding)inflateInternal(inflater, R.layout.layout_set_permission, null, false, component);
  }
}
