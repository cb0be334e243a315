/*
 * Shows background categories as rows, each holding its own three-column grid of backgrounds, and
 * shows rows whose checkAds flag is set as native-ad slots. Taps on a row, its view-all text or a
 * grid item go to IOnClickCategory with the row position captured at bind time. All ad rows share
 * the nativeAd field: showLoading and showNativeAd set it and rebind the indices in adPositions,
 * while loadFailNativeAd removes the ad rows from the list. Whether an ad row shows anything also
 * depends on a remote config value and an Admob condition checked on each bind.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.Admob;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundCategoryModel;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced on every category bind, so it only refers to the inner adapter of the row bound
     * last.
     */
    private BackgroundAdapter backgroundAdapter;
    private static int VIEW_TYPE_CATEGORY = 1;
    private static int VIEW_TYPE_ADS = 2;
    private Context context;
    private List<BackgroundCategoryModel> listBackgroundCategory;
    private IOnClickCategory iOnClickCategory;
    /**
     * Filled once in the constructor with the even indices of the list at that time and emptied by
     * loadFailNativeAd; showLoading and showNativeAd notify exactly these indices.
     */
    List<Integer> adPositions = new ArrayList<>();
    LifecycleOwner lifecycleOwner;
    NativeAd nativeAd;

    public CategoryBackgroundAdapter(ArrayList<BackgroundCategoryModel> listBackgroundCategory, Context context, IOnClickCategory iOnClickCategory,LifecycleOwner lifecycleOwner) {
        this.listBackgroundCategory = listBackgroundCategory;
        this.context = context;
        this.iOnClickCategory = iOnClickCategory;
        this.lifecycleOwner = lifecycleOwner;
        listAdPositions();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the model's checkAds flag, not from adPositions.
        if (!listBackgroundCategory.get(position).checkAds) {
            return VIEW_TYPE_CATEGORY;
        } else {
            return VIEW_TYPE_ADS;
        }

    }

    /**
     * For a list of 5 categories this adds 0, 2 and 4. It appends without clearing, so each
     * further call adds the even indices again.
     */
    public void listAdPositions() {
        for (int i = 0; i < listBackgroundCategory.size(); i++) {
            // Kiểm tra nếu vị trí là số chẵn thì thêm vào danh sách vị trí quảng cáo
            if (i % 2 == 0) {
                adPositions.add(i);
            }
        }
    }

    public void loadFailNativeAd() {
        // Iterates over a copy so that removing from listBackgroundCategory does not disturb the
        // loop; the field is the list passed to the constructor, so the caller's list loses the ad
        // rows too.
        List<BackgroundCategoryModel> backgroundCategoryModels = new ArrayList<>(listBackgroundCategory);
        for (BackgroundCategoryModel model : backgroundCategoryModels) {
            if (model.checkAds) {
                listBackgroundCategory.remove(model);
            }
        }
        // With adPositions empty, later showLoading and showNativeAd calls notify no rows.
        adPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (!listBackgroundCategory.get(position).checkAds) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvCategory.setText(listBackgroundCategory.get(position).getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at this bind, which the SuppressLint annotation
                    // on the parameter permits.
                    iOnClickCategory.onClickViewAll(listBackgroundCategory.get(position).getListBackground(), listBackgroundCategory.get(position).getName(), position);
                }
            });
            // A new layout manager and BackgroundAdapter are created on every bind, so a recycled
            // holder never keeps the grid of the category it showed before.
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            backgroundAdapter = new BackgroundAdapter(listBackgroundCategory.get(position).getListBackground(), listBackgroundCategory.get(position).getName(), context, new BackgroundAdapter.IOnClickItem() {
                @Override
                public void onClickItem(ArrayList<BackgroundModel> listBackgroundModels, String name, BackgroundModel backgroundModel, int currentPosition) {
                    iOnClickCategory.onClickItemBackground(backgroundModel, currentPosition, position);
                }

                @Override
                public void onClickViewAll() {
                    iOnClickCategory.onClickViewAll(listBackgroundCategory.get(position).getListBackground(), listBackgroundCategory.get(position).getName(), position);
                }
            });
            viewHolder.recyclerView.setAdapter(backgroundAdapter);
            viewHolder.tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iOnClickCategory.onClickViewAll(listBackgroundCategory.get(position).getListBackground(), listBackgroundCategory.get(position).getName(), position);
                }
            });
        } else {
            AdsViewHolder adsHolder = (AdsViewHolder) holder;
            // The ad row is filled only when the remote_update config string contains true and the
            // Admob condition for native_background passes; otherwise both frames are hidden and
            // the row shows nothing.
            if (RemoteConfigHelper.getInstance().get_config_string(context, "remote_update").contains("true") && Admob.getInstance().checkCondition(context, "native_background")) {

                if (nativeAd == null) {
                    // Clearing the flag makes a later showNative inflate again and stops a pending
                    // delayed reveal from showing the native frame.
                    adsHolder.isLoadedNative = false;
                    adsHolder.showLoadingLayout();
                } else {
                    adsHolder.showNative(nativeAd);
                }
            } else {
                adsHolder.isLoadedNative = false;
                adsHolder.layoutNative.setVisibility(View.GONE);
                adsHolder.layoutShimmer.setVisibility(View.GONE);

            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CATEGORY) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_background, parent, false));
        } else {
            return new AdsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_background_ads, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return listBackgroundCategory.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategory, tvViewAll;
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            tvViewAll = itemView.findViewById(R.id.tv_view_all);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layoutNative, layoutShimmer;
        /**
         * Set while an ad view has been populated and its delayed reveal is pending;
         * showNativeLayout clears it, so after the reveal a further showNative call inflates and
         * populates a new ad view.
         */
        private boolean isLoadedNative = false;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutNative = itemView.findViewById(R.id.fl_native);
            layoutShimmer = itemView.findViewById(R.id.fl_shimmer);
        }

        private void showNativeLayout() {
            isLoadedNative = false;
            layoutNative.setVisibility(View.VISIBLE);
            layoutShimmer.setVisibility(View.GONE);
        }

        public void showLoadingLayout() {
            layoutShimmer.setVisibility(View.VISIBLE);
            layoutNative.setVisibility(View.GONE);
        }

        public void showNative(NativeAd nativeAd) {

            if (!isLoadedNative) {
                isLoadedNative = true;
                showLoadingLayout();
                // Inflated without a parent and then added to layoutNative in place of whatever ad
                // view the frame held.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_native_background, null);
                layoutNative.removeAllViews();
                layoutNative.addView(adView);
                Admob.getInstance().populateNativeAdView(nativeAd, adView);
                // Keeps the shimmer visible for 1.5 seconds after populating before revealing the
                // ad, unless the row went back to loading or hidden meanwhile.
                new Handler().postDelayed(() -> {
                    if (isLoadedNative) showNativeLayout();
                }, 1500);
            } else {
                // Reached when showNative is called again before the delayed reveal runs, so the
                // native frame is shown at once.
                showNativeLayout();
            }
        }

    }

    public interface IOnClickCategory {
        void onClickViewAll(ArrayList<BackgroundModel> listBackgroundModels, String name, int position);

        void onClickItemBackground(BackgroundModel backgroundModel, int currentPosition, int parentPosition);
    }

    /**
     * Clears the shared ad so each rebound row in adPositions falls back to the shimmer.
     */
    public void showLoading() {
        nativeAd = null;
        for (Integer i : adPositions) {
            notifyItemChanged(i);
        }
    }

    /**
     * Only rows listed in adPositions are rebound; an ad row at another index picks up the ad the
     * next time it is bound for some other reason.
     */
    public void showNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        for (Integer i : adPositions) {
            notifyItemChanged(i);
        }
    }

}
