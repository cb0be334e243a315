/*
 * Concrete binding for dialog_permission, where the root LinearLayout directly contains the
 * included permission layout. The constructor maps the tree into four slots, passes the child
 * binding and two text views up to the base class, adopts the child and triggers a full
 * invalidate. Having no expressions of its own, the binding keeps a two-bit dirty mask and
 * forwards invalidation, pending checks and the lifecycle owner to the child.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogPermissionBindingImpl extends DialogPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, holds the include, and the include's binding lands in slot 1; slots 2
        // and 3 come from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_set_permission"},
            new int[] {1},
            new int[] {com.lantavel.themes.photo.myphotokeyboard.R.layout.layout_set_permission});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.tv_cancel, 2);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.tv_apply_theme, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class order, not slot order: tvApplyTheme takes slot 3 and
        // tvCancel takes slot 2, matching the ids registered above.
        super(bindingComponent, root, 1
            , (com.lantavel.themes.photo.myphotokeyboard.databinding.LayoutSetPermissionBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Makes the child route its rebind requests through this binding.
        setContainedBinding(this.layoutSettingPermission);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate; bit 0x1 is left for changes reported by the
                // child.
                mDirtyFlags = 0x2L;
        }
        layoutSettingPermission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first and then asks the child, so a pending change in either one
            // reports true.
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
                return onChangeLayoutSettingPermission((com.lantavel.themes.photo.myphotokeyboard.databinding.LayoutSetPermissionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSettingPermission(com.lantavel.themes.photo.myphotokeyboard.databinding.LayoutSetPermissionBinding LayoutSettingPermission, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    // Field id 0 means the child changed as a whole; setting bit 0x1 and returning
                    // true lets the base class schedule a rebind.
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
        // The mask is cleared before the child's bindings run, so a change reported during that
        // run sets a fresh bit and shows as pending again.
        executeBindingsOn(layoutSettingPermission);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSettingPermission
        flag 1 (0x2L): null
    flag mapping end*/
}
