/*
 * Gives each grid position a span width: entries whose checkAds flag is set take adSpanSize
 * columns, and all others take normalSpanSize.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lantavel.themes.photo.myphotokeyboard.model.FontModel;

import java.util.List;

public class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    int spanCount;
    int normalSpanSize;
    int adSpanSize;
    private List<FontModel> listFont;

    public MySpanSizeLookup(int spanCount,int normalSpanSize, int adSpanSize,  List<FontModel> listFont) {
        this.spanCount = spanCount;
        this.normalSpanSize = normalSpanSize;
        this.adSpanSize = adSpanSize;
        this.listFont = listFont;
    }

    /**
     * position indexes listFont directly, so it must be the adapter's list. With normalSpanSize 1
     * and adSpanSize 2, an ad entry fills a 2-column row.
     */
    @Override
    public int getSpanSize(int position) {
        if (listFont.get(position).checkAds)
            return adSpanSize;
        else
            return normalSpanSize;
    }
}
