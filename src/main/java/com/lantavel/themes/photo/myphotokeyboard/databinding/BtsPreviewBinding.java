/*
 * Holds typed references to the views of the bts_preview layout, along with static factories that
 * either inflate that layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.bts_preview, so the concrete binding
 * returned is the one registered for that layout id. The fields are filled once through the
 * constructor and are final, so they are never reassigned.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

public abstract class BtsPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView imgPreviewBts;

  @NonNull
  public final LayoutSetPermissionBinding layoutSettingPermission;

  @NonNull
  public final TextView tvApplyTheme;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvThemeName;

  /**
   * Subclasses pass in the views they have already located in the inflated tree, and
   * _localFieldCount tells the base class how many observable slots to track for change
   * notifications.
   */
  protected BtsPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frAds, ImageView imgPreviewBts, LayoutSetPermissionBinding layoutSettingPermission,
      TextView tvApplyTheme, TextView tvCancel, TextView tvThemeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.imgPreviewBts = imgPreviewBts;
    this.layoutSettingPermission = layoutSettingPermission;
    this.tvApplyTheme = tvApplyTheme;
    this.tvCancel = tvCancel;
    this.tvThemeName = tvThemeName;
  }

  public static BtsPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BtsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BtsPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BtsPreviewBinding)bind(component, view, R.layout.bts_preview);
  }

  @Deprecated
  @NonNull
  public static BtsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.bts_preview, root, attachToRoot, component);
  }

  @NonNull
  public static BtsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BtsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree stays detached, so the caller
    // must add it to a parent.
    return inflateInternal(inflater, R.layout.bts_preview, null, false, component);
  }
}
