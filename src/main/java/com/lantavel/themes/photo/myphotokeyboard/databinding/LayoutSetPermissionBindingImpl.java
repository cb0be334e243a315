/*
 * Implements the permission-layout binding for a layout with no variables and no observed fields,
 * so its work is finding the views once and tracking a dirty flag. The static table gives each
 * view id a slot from 1 to 12. mapBindings fills a 13-entry array whose slot 0 is the root
 * LinearLayout, and the private constructor hands those entries to the superclass. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

public class LayoutSetPermissionBindingImpl extends LayoutSetPermissionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers must match the indices cast in the private constructor. For example,
    // img_grant_default_keyboard is slot 12, and bindings[12] is the first view passed up,
    // becoming imgGrantDefaultKeyboard.
    sViewsWithIds.put(R.id.rl_permission, 1);
    sViewsWithIds.put(R.id.rl_btn_permission, 2);
    sViewsWithIds.put(R.id.tv_turn_on_permission, 3);
    sViewsWithIds.put(R.id.img_grant_permission, 4);
    sViewsWithIds.put(R.id.rl_manage_on_screen_keyboards, 5);
    sViewsWithIds.put(R.id.rl_btn_manage_onscreen_keyboard, 6);
    sViewsWithIds.put(R.id.tv_turn_on_manage_keyboard, 7);
    sViewsWithIds.put(R.id.img_grant_manage_onscreen_keyboard, 8);
    sViewsWithIds.put(R.id.rl_default_keyboard, 9);
    sViewsWithIds.put(R.id.rl_btn_default_keyboard, 10);
    sViewsWithIds.put(R.id.tv_turn_on_default_keyboard, 11);
    sViewsWithIds.put(R.id.img_grant_default_keyboard, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 so the binding reads as pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public LayoutSetPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LayoutSetPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count, which is consistent with onFieldChange observing nothing.
    super(bindingComponent, root, 0, (ImageView)bindings[12], (ImageView)bindings[8], (ImageView)bindings[4], (RelativeLayout)bindings[10], (RelativeLayout)bindings[6], (RelativeLayout)bindings[2], (RelativeLayout)bindings[9], (RelativeLayout)bindings[5], (RelativeLayout)bindings[1], (ImageView)bindings[11], (ImageView)bindings[7], (ImageView)bindings[3]
        );
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings, which resets the flag to 0, so hasPendingBindings
    // is true only in between.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout has no variables, so any id is answered with true and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
