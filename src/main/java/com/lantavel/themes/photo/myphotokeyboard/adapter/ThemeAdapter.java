/*
 * Builds a fixed three-row home list that mixes theme previews with one native ad row. The
 * constructor copies the given themes and keeps at most the first three. getItemViewType marks
 * position 1 as the ad row and every other position as content, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder either fills a content row from the trimmed list or, when
 * the ad library's check for "native_theme" passes, starts a native ad load tied to the supplied
 * LifecycleOwner. Taps on content rows go to the IOnClickItemTheme callback.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.native_ads.NativeBuilder;
import com.welvora.library.ads.native_ads.NativeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context context;
    private final ArrayList<ThemeModel> listTheme = new ArrayList<>();
    /**
     * View-type codes; onBindViewHolder also reuses their values, 0 and 1, as indices into the
     * theme list.
     */
    private static final int ID_TYPE_ADS = 0;
    private static final int ID_TYPE_CONTENT = 1;

    LifecycleOwner lifecycleOwner;

    private final IOnClickItemTheme iOnClickItem;

    /**
     * Copying into the adapter's own list means the trim below leaves the caller's list unchanged.
     * Example: 7 themes become indices 0 to 2 after subList(3, 7).clear(), while 2 themes are kept
     * as they are.
     */
    public ThemeAdapter(ArrayList<ThemeModel> listTheme, Context context, IOnClickItemTheme iOnClickItem, LifecycleOwner lifecycleOwner) {
        this.listTheme.clear();
        this.listTheme.addAll(listTheme);
        if (this.listTheme.size() > 3) {
            this.listTheme.subList(3, this.listTheme.size()).clear();
        }

        this.context = context;
        this.iOnClickItem = iOnClickItem;
        this.lifecycleOwner = lifecycleOwner;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ContentViewHolder) {
            // Maps a content row to a theme index: position 0 reads index 0, and any other content
            // position reads index 1. Only position 2 is other, since position 1 is the ad row.
            int themePosition = position == 0 ? ID_TYPE_ADS : ID_TYPE_CONTENT;
            // Guards short lists: with a single theme, position 2 maps to index 1 and the row is
            // left unbound.
            if (themePosition < listTheme.size()) {
                ContentViewHolder contentHolder = ((ContentViewHolder) holder);
                RequestManager requestInstance = Glide.with(context);
                requestInstance.load("file:///android_asset/" + listTheme.get(themePosition).getPathPreview()).into(contentHolder.imageBackground);
                requestInstance.load("file:///android_asset/" + listTheme.get(themePosition).getPathBackground()).into(contentHolder.imageBackgroundView);
                // The label follows the index, not the row position, so positions 0 and 2 read
                // theme 1 and theme 2.
                contentHolder.textTheme.setText(context.getString(R.string.theme) + " " + (themePosition + 1));
                contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index computed at bind time is captured, so the callback gets the
                        // same theme the row displays.
                        iOnClickItem.onClickItem(listTheme.get(themePosition), themePosition);

                    }
                });

            }

        } else {
            // If the ad library's check for native_theme fails, the container is hidden instead of
            // showing an empty ad slot.
            if (Admob.getInstance().checkCondition(context, "native_theme")) {
                ((AdsViewHolder) holder).loadNative(lifecycleOwner);
            } else {
                ((AdsViewHolder) holder).adsContainer.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ID_TYPE_CONTENT:
                return new ContentViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false)
                );

            // Any unexpected view type also gets the ad layout.
            case ID_TYPE_ADS:
            default:
                return new AdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_native_in_list_home, parent, false));
        }


    }

    @Override
    public int getItemCount() {
        // Always three rows (content, ad, content), regardless of how many themes survived the
        // trim.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 1 ? ID_TYPE_ADS : ID_TYPE_CONTENT;
    }


    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        ImageView imageBackground;
        ImageView imageBackgroundView;
        TextView textTheme;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            imageBackground = itemView.findViewById(R.id.img_background);
            imageBackgroundView = itemView.findViewById(R.id.iv_background);
            textTheme = itemView.findViewById(R.id.tv_theme);
        }
    }


    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken from the inflated view; loadNative casts it to Activity, so the list must be
         * inflated from an activity context.
         */
        Context context;
        FrameLayout adsContainer;
        public NativeManager nativeManager;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            adsContainer = itemView.findViewById(R.id.fr_ads);
            context = itemView.getContext();
        }

        /**
         * Configures the native ad with a shimmer layout for loading and the theme ad layout for
         * display, using the ad IDs registered under native_theme. The NativeManager is kept in a
         * field so the holder keeps a reference to it.
         */
        public void loadNative(LifecycleOwner lifecycleOwner) {
            NativeBuilder nativeBuilder = new NativeBuilder(context, adsContainer,
                    R.layout.ads_shimmer_native_theme, R.layout.layout_native_theme, R.layout.layout_native_theme);
            nativeBuilder.setListIdAd(AdmobApi.getInstance().getListIDByName("native_theme"));
            nativeManager = new NativeManager((Activity) context, lifecycleOwner, nativeBuilder, "native_theme");


        }
    }

    /**
     * Receives the tapped theme and its index in the trimmed three-item list.
     */
    public interface IOnClickItemTheme {
        void onClickItem(ThemeModel theme, int position);
    }

}
