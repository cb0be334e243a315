/*
 * Shows a list of color themes in which any item whose color code is the empty string becomes a
 * native-ad slot instead of a color row. Ad slots request one shared native ad through loadNative
 * on bind, and the load callbacks store the result and redraw the whole list so every slot shows
 * the ad or hides itself. A remote config check on each bind can switch the slots off entirely.
 * setItemSelect marks the selected theme, and addOnColorClickListener supplies the listener that
 * color rows call on tap.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.callback.NativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.item.ItemTheme;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<ItemTheme> items;
    OnColorClickListener clickListener;
    Activity activity;
    LifecycleOwner lifecycleOwner;
    NativeAd nativeAd = null;
    /**
     * Set while a request is in flight, so several ad slots bound at once start only one load.
     */
    boolean loadingNative = false;
    /**
     * Kept after a failed load so that later binds hide the slot instead of retrying; loadNative
     * clears it when a new request starts.
     */
    boolean adLoadFailed = false;

    public ColorAdapter(Activity activity, ArrayList<ItemTheme> items,LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.items = items;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemTheme item = items.get(position);
        if (!item.getColorCode().equals("")) {
            ViewHolderTheme holderTheme = (ViewHolderTheme) holder;
            holderTheme.bindView(item);
            // The listener is called directly, so addOnColorClickListener has to be called before
            // rows can be tapped.
            holderTheme.itemView.setOnClickListener(view -> clickListener.onClick(item));
        } else {
            ViewHolderAdsColor holderAdsColor = (ViewHolderAdsColor) holder;
            // Ads show only when the remote_update config string contains true and the
            // native_color flag is on; otherwise the container is emptied and hidden, so a later
            // showNative inflates a fresh ad view.
            if (RemoteConfigHelper.getInstance().get_config_string(activity, "remote_update").contains("true") && RemoteConfigHelper.getInstance().get_config(activity, "native_color")) {
                if (nativeAd == null) {
                    // No ad and a failed load collapses the slot. No ad and no failure shows
                    // loading and asks for a load, which the loadingNative guard turns into a
                    // no-op while one is already running.
                    if (adLoadFailed) {
                        holderAdsColor.hideAdsLoading();
                    } else {
                        holderAdsColor.showLoading();
                        loadNative();
                    }
                } else {
                    holderAdsColor.showNative(nativeAd);
                }
            } else {
                holderAdsColor.adsContainer.removeAllViews();
                holderAdsColor.adsContainer.setVisibility(View.GONE);

            }
        }
    }

    private void loadNative() {
        if (!loadingNative) {
            adLoadFailed = false;
            loadingNative = true;
            Admob.getInstance().loadNativeAds(activity, AdmobApi.getInstance().getListIDByName("native_color"), new NativeCallback() {
                @Override
                public void onAdFailedToLoad() {
                    super.onAdFailedToLoad();
                    loadingNative = false;
                    adLoadFailed = true;
                    // Redraws the whole list so every ad slot rebinds and now takes the failed
                    // branch.
                    notifyDataSetChanged();
                }

                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    super.onNativeAdLoaded(ad);
                    nativeAd = ad;
                    loadingNative = false;
                    // Every ad slot rebinds and takes the showNative branch with the shared ad.
                    notifyDataSetChanged();
                }
            }, "native_color");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a color row and any other type an ad slot, matching getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_theme, parent, false);
            return new ViewHolderTheme(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.viewholder_ads_color, parent, false);
            return new ViewHolderAdsColor(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 1 for an empty color code and 0 for any other; onBindViewHolder uses the
        // same test to pick its cast.
        return items.get(position).getColorCode().equals("") ? 1 : 0;
    }

    /**
     * Dropping the ad first means bound slots are redrawn without the old ad, and the guard in
     * loadNative keeps this call and the rebinds it causes to one request.
     */
    public void reloadNative() {
        nativeAd = null;
        notifyDataSetChanged();
        loadNative();
    }

    public class ViewHolderTheme extends RecyclerView.ViewHolder {
        ImageView themeImage, premiumIcon, selectIcon;
        TextView tvColorName;

        public ViewHolderTheme(@NonNull View itemView) {
            super(itemView);
            themeImage = itemView.findViewById(R.id.imTheme);
            tvColorName = itemView.findViewById(R.id.tv_color_name);
            premiumIcon = itemView.findViewById(R.id.img_premium);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }

        public void bindView(ItemTheme item) {
            tvColorName.setText(item.getName());
            themeImage.setImageResource(item.getImg());
        }
    }

    public class ViewHolderAdsColor extends RecyclerView.ViewHolder {
        FrameLayout adsContainer, loadingContainer;

        public ViewHolderAdsColor(@NonNull View itemView) {
            super(itemView);
            adsContainer = itemView.findViewById(R.id.fr_ads_container);
            loadingContainer = itemView.findViewById(R.id.fr_loading);
        }

        public void hideAdsLoading() {
            loadingContainer.setVisibility(View.GONE);
            adsContainer.setVisibility(View.GONE);
        }

        public void showLoading() {
            loadingContainer.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
        }

        public void showNative(NativeAd nativeAd) {
            // The ad view is inflated and populated once, while the container is still empty; a
            // rebound slot shows the ad view it already holds.
            if (adsContainer.getChildCount() == 0) {
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.layout_native_color, null);
                adsContainer.removeAllViews();
                adsContainer.addView(adView);
                Admob.getInstance().populateNativeAdView(nativeAd, adView);
            }
            loadingContainer.setVisibility(View.GONE);
            adsContainer.setVisibility(View.VISIBLE);
        }
    }

    public interface OnColorClickListener {
        void onClick(ItemTheme itemTheme);
    }

    public void setItemSelect(ItemTheme itemTheme) {
        for (ItemTheme item : items) {
            // An item is selected exactly when its id matches the given theme's, so items sharing
            // that id are all selected and every other item is cleared.
            item.setSelect(itemTheme.getIdTheme() == item.getIdTheme());
        }
        notifyDataSetChanged();
    }

    public void addOnColorClickListener(OnColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
