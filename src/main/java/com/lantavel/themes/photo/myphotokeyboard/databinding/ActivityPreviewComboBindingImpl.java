/*
 * Connects the twenty-nine views of ActivityPreviewComboBinding to the activity_preview_combo
 * layout, which has no data variables. mapBindings walks the root view into a 30-slot array. Slots
 * 2 to 29 are found by id through the static table, slot 0 is the root ConstraintLayout, and slot
 * 1 holds the ad frame, which has no entry in the table. The private constructor casts each slot
 * into the superclass, clears the tags on the two views not listed by id, and starts the
 * dirty-flag cycle that invalidateAll, executeBindings and hasPendingBindings share.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantavel.themes.photo.myphotokeyboard.R;

public class ActivityPreviewComboBindingImpl extends ActivityPreviewComboBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 are taken by the root and the ad frame,
        // which are not looked up by id here.
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.rl_top, 3);
        sViewsWithIds.put(R.id.layBack, 4);
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.ll_menu, 7);
        sViewsWithIds.put(R.id.button_keyboard, 8);
        sViewsWithIds.put(R.id.tv_menu_keyboard, 9);
        sViewsWithIds.put(R.id.view_selected_keyboard, 10);
        sViewsWithIds.put(R.id.button_wallpaper, 11);
        sViewsWithIds.put(R.id.tv_menu_wallpaper, 12);
        sViewsWithIds.put(R.id.view_selected_wallpaper, 13);
        sViewsWithIds.put(R.id.button_cool_font, 14);
        sViewsWithIds.put(R.id.tv_menu_cool_font, 15);
        sViewsWithIds.put(R.id.view_selected_cool_font, 16);
        sViewsWithIds.put(R.id.layout_keyboard, 17);
        sViewsWithIds.put(R.id.iv_keyboard, 18);
        sViewsWithIds.put(R.id.ll_unlock_keyboard, 19);
        sViewsWithIds.put(R.id.tv_apply_keyboard, 20);
        sViewsWithIds.put(R.id.layout_wallpaper, 21);
        sViewsWithIds.put(R.id.iv_wallpaper_lock_screen, 22);
        sViewsWithIds.put(R.id.iv_wallpaper_home_screen, 23);
        sViewsWithIds.put(R.id.ll_unlock_wallpaper, 24);
        sViewsWithIds.put(R.id.tv_apply_wallpaper, 25);
        sViewsWithIds.put(R.id.layout_cool_font, 26);
        sViewsWithIds.put(R.id.iv_cool_font, 27);
        sViewsWithIds.put(R.id.ll_unlock_cool_font, 28);
        sViewsWithIds.put(R.id.tv_apply_cool_font, 29);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * After construction, only the values 1 and 0 are ever written to this field.
     */
    private long mDirtyFlags = -1L;

    public ActivityPreviewComboBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 is the highest slot, 29, plus one.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewComboBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // frAds is read from slot 1, the only slot besides the root that this table does not
        // supply.
        super(bindingComponent, root, 0
              , (ImageView) bindings[2]
              , (LinearLayout) bindings[14]
              , (LinearLayout) bindings[8]
              , (LinearLayout) bindings[11]
              , (FrameLayout) bindings[1]
              , (ImageView) bindings[5]
              , (ImageView) bindings[27]
              , (ImageView) bindings[18]
              , (ImageView) bindings[23]
              , (ImageView) bindings[22]
              , (LinearLayout) bindings[4]
              , (NestedScrollView) bindings[26]
              , (NestedScrollView) bindings[17]
              , (NestedScrollView) bindings[21]
              , (LinearLayout) bindings[7]
              , (LinearLayout) bindings[28]
              , (LinearLayout) bindings[19]
              , (LinearLayout) bindings[24]
              , (RelativeLayout) bindings[3]
              , (TextView) bindings[29]
              , (TextView) bindings[20]
              , (TextView) bindings[25]
              , (TextView) bindings[15]
              , (TextView) bindings[9]
              , (TextView) bindings[12]
              , (TextView) bindings[6]
              , (View) bindings[16]
              , (View) bindings[10]
              , (View) bindings[13]
              );
        // Clears the tag on frAds, as is done for the root below; these are the two slots not
        // reached through the id table.
        this.frAds.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and calls requestRebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, -1 from construction or 1 from invalidateAll, means a rebind is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (the local field count is 0), so no change is ever
        // reported.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work; no view properties are set.
            mDirtyFlags = 0;
        }
    }
}
