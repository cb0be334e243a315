/*
 * Lists fonts and mixes in native-ad slots: each FontModel whose checkAds flag is set becomes an
 * ad row, and all others become font rows. The constructor records the indices of the ad slots in
 * adPositions. showLoading and showNativeAd then swap the single shared nativeAd and refresh only
 * those indices, while loadFailNativeAd strips the ad slots from the list altogether. Font rows
 * show their name in their own typeface, mark the font stored under the selectedFont preference,
 * and report taps on the apply button to the IOnClickFont listener.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.Admob;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.model.FontModel;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Reassigned to the caller's list in the constructor, so loadFailNativeAd removes ad entries
     * from that same list.
     */
    private List<FontModel> listFont = new ArrayList<>();
    ListFontAdapters.IOnClickFont listener;
    LifecycleOwner lifecycleOwner;
    /**
     * One ad shared by every ad row; null makes ad rows show the loading shimmer.
     */
    NativeAd nativeAd;
    /**
     * List indices of ad slots, computed once in the constructor; later list changes do not update
     * them, and only loadFailNativeAd clears them.
     */
    List<Integer> adPositions = new ArrayList<>();

    private static int VIEW_TYPE_FONT = 1;
    private static int VIEW_TYPE_ADS = 2;

    public FontAdapter(Context context,
                       List<FontModel> list,
                       ListFontAdapters.IOnClickFont listener,
                       LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
        this.listFont = list;
        listAdPositions();
    }

    @Override
    public int getItemViewType(int position) {
        // The checkAds flag alone decides the row type, and onBindViewHolder tests the same flag,
        // which is what keeps its casts to ViewHold and AdsViewHolder valid.
        if (!listFont.get(position).checkAds) {
            return VIEW_TYPE_FONT;
        } else {
            return VIEW_TYPE_ADS;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FONT) {
            return new FontAdapter.ViewHold(LayoutInflater.from(context)
                    .inflate(R.layout.adapter_list_font, parent, false));
        } else {
            return new FontAdapter.AdsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_font_ads, parent, false));
        }
    }

    public void listAdPositions() {
        for (int i = 0; i < listFont.size(); i++) {
            if (listFont.get(i).checkAds) {
                adPositions.add(i);
            }
        }
    }

    public void loadFailNativeAd() {
        // Iterates a copy because removing from listFont while looping over it would throw
        // ConcurrentModificationException.
        ArrayList<FontModel> newList = new ArrayList<>(listFont);
        for (FontModel font : newList) {
            if (font.checkAds) {
                listFont.remove(font);
            }
        }
        adPositions.clear();
        // A full refresh is needed since each removal shifts every later index.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!listFont.get(position).checkAds) {
            ((ViewHold) holder).binData(context, listFont.get(position), listener);
        } else {
            AdsViewHolder adsHolder = (AdsViewHolder) holder;
            // Ads render only when the remote config value contains true and the Admob check for
            // native_font passes; otherwise both frames of the row are hidden, so neither shimmer
            // nor ad shows.
            if (RemoteConfigHelper.getInstance().get_config_string(context, "remote_update").contains("true")
                    && Admob.getInstance().checkCondition(context, "native_font")) {
                if (nativeAd == null) {
                    // Resetting the flag makes the next showNative on this holder inflate and
                    // populate the ad again instead of just revealing old content.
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

    public void showLoading() {
        // Each rebound ad row then falls back to the shimmer and has its flag reset.
        nativeAd = null;
        for (int position : adPositions) {
            notifyItemChanged(position);
        }
    }

    public void showNativeAd(NativeAd ad) {
        nativeAd = ad;
        for (int position : adPositions) {
            notifyItemChanged(position);
        }
    }

    public class ViewHold extends RecyclerView.ViewHolder {

        View rootView;
        TextView tvFont;
        RadioButton radioFont;
        ImageView ivSelect;
        LinearLayout llApply;
        CardView cardView;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            tvFont = rootView.findViewById(R.id.tv_font);
            rootView.findViewById(R.id.loutMain);
            radioFont = rootView.findViewById(R.id.radio_font);
            ivSelect = rootView.findViewById(R.id.iv_select);
            llApply = rootView.findViewById(R.id.ll_apply);
            cardView = rootView.findViewById(R.id.card_view);
        }

        public void binData(Context context, FontModel font, ListFontAdapters.IOnClickFont listener) {
            AssetManager mgr = context.getAssets();
            tvFont.setText(font.getName());
            // The typeface is read from the fonts folder of the assets; for example a path of
            // x.ttf loads fonts/x.ttf.
            tvFont.setTypeface(Typeface.createFromAsset(mgr, "fonts/" + font.getPath()));

            // A row counts as selected when its path equals the stored selectedFont string;
            // selected rows get an orange card and check icon with apply hidden, others a white
            // card with apply showing.
            radioFont.setChecked(Prefrences.getStringPref(context, "selectedFont").equals(font.getPath()));
            if (radioFont.isChecked()) {
                cardView.setCardBackgroundColor(Color.parseColor("#FF5722"));
                ivSelect.setVisibility(View.VISIBLE);
                llApply.setVisibility(View.GONE);
            } else {
                cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
                ivSelect.setVisibility(View.GONE);
                llApply.setVisibility(View.VISIBLE);
            }

            // getAdapterPosition is read at click time, so the listener gets the row's current
            // position rather than the one from bind.
            llApply.setOnClickListener(view -> listener.onClickFont(font.getPath(), getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return listFont.size();
    }

    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layoutNative;
        public FrameLayout layoutShimmer;

        /**
         * True once an ad view has been put into layoutNative for this holder; it also gates the
         * delayed reveal.
         */
        private boolean isLoadedNative = false;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutNative = itemView.findViewById(R.id.fl_native);
            layoutShimmer = itemView.findViewById(R.id.fl_shimmer);
        }

        private void showNativeLayout() {
            layoutNative.setVisibility(View.VISIBLE);
            layoutShimmer.setVisibility(View.GONE);
        }

        public void showLoadingLayout() {
            layoutShimmer.setVisibility(View.VISIBLE);
            layoutNative.setVisibility(View.GONE);
        }

        public void showNative(NativeAd ad) {
            // First call inflates layout_native_font, fills it via Admob and reveals it after 1500
            // ms; later calls only reveal what is already there, even if a different ad is passed.
            if (!isLoadedNative) {
                isLoadedNative = true;
                showLoadingLayout();
                NativeAdView adView = (NativeAdView) LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.layout_native_font, null);
                layoutNative.removeAllViews();
                layoutNative.addView(adView);
                Admob.getInstance().populateNativeAdView(ad, adView);
                // The flag is checked again here, so if a rebind reset it within the 1500 ms the
                // shimmer stays up.
                new Handler().postDelayed(() -> {
                    if (isLoadedNative) showNativeLayout();
                }, 1500);
            } else {
                showNativeLayout();
            }
        }
    }
}
