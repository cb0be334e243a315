/*
 * Draws a centred horizontal row of round dots, one per item of a ViewPager2 adapter, and
 * highlights the current page's dot. attachToPager builds the row once from the adapter's item
 * count at that moment, colours the current item, then registers a page callback that recolours
 * the row on every selection.
 */
package com.lantavel.themes.photo.myphotokeyboard.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of dots, one per page of a ViewPager2, with the current page's dot highlighted.
 */
public class DotIndicator extends LinearLayout {
    private static final int DOT_SIZE_DP = 8;
    private static final int DOT_MARGIN_DP = 4;
    /**
     * Colours are ARGB with alpha FF, so both dot colours are fully opaque.
     */
    private static final int COLOR_SELECTED = 0xFFFF5722;
    private static final int COLOR_UNSELECTED = 0xFFCCCCCC;

    public DotIndicator(Context context) {
        super(context);
        init();
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows one dot per page of the pager's adapter and follows the selected page from now on.
     */
    public void attachToPager(ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        // Without an adapter no dots are made, and selectDot then has nothing to colour.
        createDots(adapter == null ? 0 : adapter.getItemCount());
        selectDot(viewPager.getCurrentItem());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private void createDots(int count) {
        // Clears old dots first, so a repeated call replaces the row instead of adding to it.
        removeAllViews();
        int size = dpToPx(DOT_SIZE_DP);
        int margin = dpToPx(DOT_MARGIN_DP);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            // Each dot gets its own drawable, so selectDot can recolour one dot without changing
            // the others.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(COLOR_UNSELECTED);
            dot.setBackground(drawable);
            addView(dot, params);
        }
    }

    private void selectDot(int position) {
        // A position outside 0 to count minus 1 leaves every dot unselected.
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            ((GradientDrawable) dot.getBackground()).setColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
            dot.setSelected(i == position);
        }
    }

    private int dpToPx(int dp) {
        // Example: at density 1.5, 8 dp gives 12 px and 4 dp gives 6 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
