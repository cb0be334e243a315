/*
 * Feeds background previews to a ViewPager, building on BaseAdsAdapter with a shimmer layout and a
 * native-ad layout. setData replaces all items, either as given or passed through
 * insertNullPlaceholders with PreviewActivity.COUNT_ITEM_BEFORE_ADS when ads are shown. Item views
 * use the shared PreviewViewHolder, which loads each background's preview path.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.PreviewActivity;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;

import java.util.List;

public class PreviewBackgroundAdapter extends BaseAdsAdapter<BackgroundModel> {

    public PreviewBackgroundAdapter() {
        super(R.layout.layout_shimmer_item_preview, R.layout.layout_native_item_preview);
        setAdapterOfViewpager();
    }

    @Override
    RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_preview, parent, false);
        return new PreviewViewHolder(view);
    }

    public void setData(List<BackgroundModel> dataList, boolean isShowAds) {
        // The items are cleared first so each call replaces the list instead of adding to it.
        this.items.clear();
        if (isShowAds) {
            // When ads are shown, the stored items are whatever insertNullPlaceholders returns for
            // this list. Positions then count those inserted entries too.
            this.items.addAll(insertNullPlaceholders(true, dataList, PreviewActivity.COUNT_ITEM_BEFORE_ADS));
        } else {
            this.items.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, BackgroundModel backgroundModel) {
        // Only real preview holders are bound here; holders of other types are not touched.
        if (holder instanceof PreviewViewHolder) {
            ((PreviewViewHolder) holder).bindView(backgroundModel.getPathPreview());
        }
    }

    @Override
    public int getItemCount() {
        // This counts every stored entry, including any that insertNullPlaceholders added.
        return items.size();
    }

    /**
     * Indexes the stored items, so the position must be a pager position and not an index into the
     * original data list.
     */
    public BackgroundModel getModel(int position) {
        return this.items.get(position);
    }
}
