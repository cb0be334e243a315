/*
 * Hosts one native ad in a RecyclerView row, switching between a shimmer placeholder and the ad
 * container. The constructor inflates a fixed row layout and puts the given shimmer layout into
 * its shimmer frame. showNative inflates the given ad layout, fills it through Admob, and after a
 * 1.5 second delay swaps the shimmer for the ad. The isLoadedNative flag, set by showNative and
 * cleared by showNativeLayout, decides whether a call rebuilds the ad view or only reveals the
 * existing one.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.ads.admob.Admob;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lantavel.themes.photo.myphotokeyboard.R;

public class AdsViewHolder extends RecyclerView.ViewHolder {

    FrameLayout nativeContainer;
    FrameLayout shimmerContainer;
    private final int layoutNativeID;
    private boolean isLoadedNative = false;

    public AdsViewHolder(ViewGroup parent, @LayoutRes int shimmerLayoutId, @LayoutRes int layoutNativeID, boolean isSmallNative) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_recycleview, parent, false));
        // Small natives stretch the row to fill its parent in both directions instead of keeping
        // the row layout's own size.
        if (isSmallNative) {
            ViewGroup.LayoutParams layoutParamsNative = itemView.getLayoutParams();
            layoutParamsNative.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsNative.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParamsNative);
        }
        this.layoutNativeID = layoutNativeID;
        nativeContainer = itemView.findViewById(R.id.fl_native);
        shimmerContainer = itemView.findViewById(R.id.fl_shimmer);
        // Inflated without a parent, so the shimmer root's own layout_ attributes are not applied
        // inside the frame.
        View shimmerView = LayoutInflater.from(itemView.getContext()).inflate(shimmerLayoutId, null);
        shimmerContainer.addView(shimmerView);
    }

    private void showNativeLayout() {
        // Clearing the flag means the next showNative rebuilds the ad. Example: a call at 0 ms
        // shows the shimmer, a second call at 500 ms reveals the ad early, and a call after 1500
        // ms inflates and populates again.
        isLoadedNative = false;
        nativeContainer.setVisibility(View.VISIBLE);
        shimmerContainer.setVisibility(View.GONE);
    }

    public void showLoadingLayout() {
        shimmerContainer.setVisibility(View.VISIBLE);
        nativeContainer.setVisibility(View.GONE);
    }

    public void showNative(NativeAd ad) {
        if (!isLoadedNative) {
            isLoadedNative = true;
            showLoadingLayout();
            NativeAdView adView = (NativeAdView) LayoutInflater.
                    from(itemView.getContext()).
                    inflate(layoutNativeID, null);
            nativeContainer.removeAllViews();
            nativeContainer.addView(adView);
            Admob.getInstance().populateNativeAdView(ad, adView);
            // new Handler() binds to the calling thread's Looper, so showNative must run on a
            // thread that has one, such as the main thread during binding.
            new Handler().postDelayed(this::showNativeLayout, 1500);
        } else {
            showNativeLayout();
        }
    }
}
