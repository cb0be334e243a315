/*
 * Feeds keyboard theme previews to a ViewPager, in the same way as the background preview adapter,
 * on top of BaseAdsAdapter. setData clears and refills the items, passing them through
 * insertNullPlaceholders with PreviewActivity.COUNT_ITEM_BEFORE_ADS when ads are shown. Theme
 * preview paths are relative to the app's assets.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.PreviewActivity;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;

import java.util.List;

public class PreviewThemeAdapter extends BaseAdsAdapter<ThemeModel> {


    public PreviewThemeAdapter() {
        super(R.layout.layout_shimmer_item_preview, R.layout.layout_native_item_preview);
        setAdapterOfViewpager();
    }

    @Override
    RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_preview, parent, false);
        return new PreviewViewHolder(view);
    }

    public void setData(List<ThemeModel> dataList, boolean isShowAds) {
        // The items are cleared first so repeated calls replace the list instead of adding to it.
        this.items.clear();
        if (isShowAds) {
            this.items.addAll(insertNullPlaceholders(true, dataList, PreviewActivity.COUNT_ITEM_BEFORE_ADS));
        } else {
            this.items.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, ThemeModel themeModel) {
        if (holder instanceof PreviewViewHolder) {
            ((PreviewViewHolder) holder).bindView("file:///android_asset/" +themeModel.getPathPreview());
        }
    }

    /**
     * The position counts any inserted entries, matching the pager's positions.
     */
    public ThemeModel getModel(int position) {
        return items.get(position);
    }
}
