/*
 * Holds typed references to the views of the dialog_permission layout: the included permission
 * layout's binding plus the cancel and apply text views. The plain factories fill in
 * DataBindingUtil's default component and delegate to the overloads that take it explicitly. Every
 * factory resolves the layout through R.layout.dialog_permission.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  /**
   * Child binding for the included permission layout; its views are reached through it, not as
   * fields of this class.
   */
  @NonNull
  public final LayoutSetPermissionBinding layoutSettingPermission;

  @NonNull
  public final TextView tvApplyTheme;

  @NonNull
  public final TextView tvCancel;

  /**
   * Subclasses supply the views already located in the inflated tree, and the fields are final, so
   * the views cannot be swapped afterwards.
   */
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSetPermissionBinding layoutSettingPermission, TextView tvApplyTheme, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSettingPermission = layoutSettingPermission;
    this.tvApplyTheme = tvApplyTheme;
    this.tvCancel = tvCancel;
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPermissionBinding)bind(component, view, R.layout.dialog_permission);
  }

  @Deprecated
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new tree unattached, so the caller adds it to
    // a parent.
    return inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }
}
