/*
 * Fills the six views of ActivityPreviewBinding from the activity_preview layout, which declares
 * no data variables. mapBindings walks the root into a 7-slot array using the id table. The
 * private constructor casts the slots into the superclass, and the root FrameLayout stays in slot
 * 0. The dirty flag only records whether executeBindings has run since the last invalidateAll.
 */
package com.lantavel.themes.photo.myphotokeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.custom.DotIndicator;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor; slot 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.vpListImage, 2);
        sViewsWithIds.put(R.id.dot_vp, 3);
        sViewsWithIds.put(R.id.button_apply, 4);
        sViewsWithIds.put(R.id.fr_ads, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 covers slot 0 plus the six listed ids.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // The superclass order is buttonApply, dotVp, frAds, ivBack, progressBar, vpListImage, so
        // the slot indexes read 4, 3, 5, 1, 6, 2.
        super(bindingComponent, root, 0
              , (AppCompatButton) bindings[4]
              , (DotIndicator) bindings[3]
              , (FrameLayout) bindings[5]
              , (ImageView) bindings[1]
              , (RelativeLayout) bindings[6]
              , (ViewPager2) bindings[2]
              );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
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
            // The flags start at -1, so pending stays true until executeBindings() clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Returns true for every variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
