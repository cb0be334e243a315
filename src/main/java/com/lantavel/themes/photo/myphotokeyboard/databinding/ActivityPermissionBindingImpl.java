/*
 * Binds the permission screen's views to the fields of ActivityPermissionBinding, with no data
 * variables behind them. A static table gives each view id a slot number. The public constructor
 * has mapBindings walk the view tree into a 22-slot array, and the private constructor casts each
 * slot to its view type and passes them to the superclass. The dirty flags only record whether a
 * rebind is pending: invalidateAll sets them and calls requestRebind, and executeBindings clears
 * them without touching any view.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

public class ActivityPermissionBindingImpl extends ActivityPermissionBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 21 come from this table. Slot 0 is not listed; it holds the root
        // LinearLayout, which the constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_skip_top, 3);
        sViewsWithIds.put(R.id.rl_permission, 4);
        sViewsWithIds.put(R.id.rl_btn_permission, 5);
        sViewsWithIds.put(R.id.tv_turn_on_permission, 6);
        sViewsWithIds.put(R.id.img_grant_permission, 7);
        sViewsWithIds.put(R.id.rl_manage_on_screen_keyboards, 8);
        sViewsWithIds.put(R.id.rl_btn_manage_onscreen_keyboard, 9);
        sViewsWithIds.put(R.id.tv_turn_on_manage_keyboard, 10);
        sViewsWithIds.put(R.id.img_grant_manage_onscreen_keyboard, 11);
        sViewsWithIds.put(R.id.rl_default_keyboard, 12);
        sViewsWithIds.put(R.id.rl_btn_default_keyboard, 13);
        sViewsWithIds.put(R.id.tv_turn_on_default_keyboard, 14);
        sViewsWithIds.put(R.id.img_grant_default_keyboard, 15);
        sViewsWithIds.put(R.id.rl_guide, 16);
        sViewsWithIds.put(R.id.tv_guide, 17);
        sViewsWithIds.put(R.id.tv_ok, 18);
        sViewsWithIds.put(R.id.tv_skip, 19);
        sViewsWithIds.put(R.id.tv_continue_without_permission, 20);
        sViewsWithIds.put(R.id.fr_ads, 21);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work before its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is one more than the highest slot number, 21, so the array has indexes 0 to 21.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // Arguments go in the superclass's parameter order, not slot order, so slot 21 (fr_ads) is
        // passed first. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
              , (FrameLayout) bindings[21]
              , (ImageView) bindings[15]
              , (ImageView) bindings[11]
              , (ImageView) bindings[7]
              , (RelativeLayout) bindings[13]
              , (RelativeLayout) bindings[9]
              , (RelativeLayout) bindings[5]
              , (RelativeLayout) bindings[12]
              , (RelativeLayout) bindings[16]
              , (RelativeLayout) bindings[8]
              , (RelativeLayout) bindings[4]
              , (LinearLayout) bindings[1]
              , (TextView) bindings[20]
              , (TextView) bindings[17]
              , (TextView) bindings[18]
              , (TextView) bindings[19]
              , (TextView) bindings[3]
              , (TextView) bindings[2]
              , (ImageView) bindings[14]
              , (ImageView) bindings[10]
              , (ImageView) bindings[6]
              );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root once mapping is done. setRootTag then stores this binding on
        // the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings uses, so a set and a clear
                // cannot interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Accepts any variable id and stores nothing, as this binding holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
