/*
 * Concrete binding for bts_preview: the constructor walks the inflated tree once into an
 * eight-slot array, hands the typed views to the base class and adopts the included permission
 * layout as a child binding. The layout binds no expressions of its own, so the dirty mask tracks
 * two bits, one for a change reported by the child and one for a full invalidate. A rebind clears
 * the mask and runs the child's pending bindings, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to the child so that parent and child stay in step.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BtsPreviewBindingImpl extends BtsPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots cover indexes 0 to 7; slot 1, the inner LinearLayout, holds the include, and
        // the include's binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_set_permission"},
            new int[] {3},
            new int[] {com.lantavel.themes.photo.myphotokeyboard.R.layout.layout_set_permission});
        sViewsWithIds = new SparseIntArray();
        // Views found by id map straight to slots; for example, R.id.tv_apply_theme maps to 7, and
        // the constructor passes that slot on as tvApplyTheme.
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.img_preview_bts, 4);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.tv_theme_name, 5);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.tv_cancel, 6);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.tv_apply_theme, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public BtsPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BtsPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.lantavel.themes.photo.myphotokeyboard.databinding.LayoutSetPermissionBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 2 has no entry in the id table, so mapBindings locates frAds by its tag; the tag is
        // cleared once the view is captured.
        this.frAds.setTag(null);
        // Registers this object as the container, so a rebind requested by the included binding
        // goes through this one.
        setContainedBinding(this.layoutSettingPermission);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full invalidate so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with just the
                // invalidate bit 0x2.
                mDirtyFlags = 0x2L;
        }
        layoutSettingPermission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSettingPermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything; the class has no variable fields to
        // assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSettingPermission.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, the only one, which matches the count of
                // 1 passed to the base constructor.
                return onChangeLayoutSettingPermission((com.lantavel.themes.photo.myphotokeyboard.databinding.LayoutSetPermissionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSettingPermission(com.lantavel.themes.photo.myphotokeyboard.databinding.LayoutSetPermissionBinding LayoutSettingPermission, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound from expressions, so the only work left is to run the
        // child's pending bindings.
        executeBindingsOn(layoutSettingPermission);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSettingPermission
        flag 1 (0x2L): null
    flag mapping end*/
}
