/*
 * Concrete binding for fragment_theme: each view apart from the root is listed in the id table, so
 * the constructor locates them by id, passes seventeen of them to the base class and keeps the
 * root FrameLayout privately. The layout has no included layouts and no observable fields, so the
 * local field count is 0 and onFieldChange always answers false. The single dirty bit only records
 * a full invalidate, which executeBindings clears without touching any view.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentThemeBindingImpl extends FragmentThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in an 18-entry array; slot 0 is the root, and slots 1 to 17 are
        // the views listed here.
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.rl_toolbar, 1);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.tv_title, 2);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.chooseStyle, 3);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.viewStyle, 4);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.chooseBackground, 5);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.viewBg, 6);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.chooseColor, 7);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.viewColor, 8);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.edtTest, 9);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.gvColor, 10);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.gvBackgroundFromAssets, 11);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.layout_super_theme, 12);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.tv_category, 13);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.tv_view_all, 14);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.recycler_view, 15);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.rcl_category_theme, 16);
        sViewsWithIds.put(com.lantavel.themes.photo.myphotokeyboard.R.id.progress_bar, 17);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot number, which is 17 for progress_bar, with slot 0
        // for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base class, not the slot numbers: chooseBackground is slot 5,
        // chooseColor slot 7 and chooseStyle slot 3, exactly as the id table assigns them.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.GridView) bindings[11]
            , (android.widget.GridView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared, since the root is the one view located by its layout tag
        // rather than by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the invalidate bit, replacing the all-ones starting value.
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
        // Returns true for any id without storing the value; the class has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the mask, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
