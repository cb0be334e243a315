/*
 * Fills a background gallery that mixes three row kinds: an add-background tile at the top when
 * showing the user's own backgrounds, background tiles, and native ad slots marked by models with
 * an empty original path. getItemViewType picks the kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder back using the same test. At construction the
 * adapter reads the saved backgrounds from AppDatabase and the applied background name from the
 * "MY_PRE" preferences. Binding uses both to mark the tile that is saved and currently applied.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.ads.native_ads.NativeBuilder;
import com.welvora.library.ads.native_ads.NativeManager;
import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.PreviewActivity;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.PreviewActivityValue;

import java.util.ArrayList;

public class BackgroundDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<BackgroundModel> listBackground;
    private boolean isMyBackground;
    private IOnClickItem iOnClickItem;
    private LifecycleOwner lifecycleOwner;
    private ArrayList<BackgroundModel> listMyBackground;
    /**
     * Read from the key "background" and empty when nothing is stored; it is compared with each
     * model's name by exact string equality.
     */
    private String backgroundNameApplied = "";

    public BackgroundDetailAdapter(ArrayList<BackgroundModel> listBackground, Context context, IOnClickItem iOnClickItem, boolean isMyBackground, LifecycleOwner lifecycleOwner) {
        this.listBackground = listBackground;
        this.context = context;
        this.iOnClickItem = iOnClickItem;
        this.isMyBackground = isMyBackground;
        this.lifecycleOwner = lifecycleOwner;
        // Loaded once here, so backgrounds saved or applied later show up only when a new adapter
        // is built.
        listMyBackground = getAllBackground(context);
        backgroundNameApplied = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getString("background", "");

    }

    @Override
    public int getItemViewType(int position) {
        if (isMyBackground) {
            if (position == 0) {
                return 0;
            }
        }
        if(listBackground.get(position).getPathOriginal().isEmpty()){
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BackgroundModel model = listBackground.get(position);
        // Same test as getItemViewType, so the casts below match the holder that
        // onCreateViewHolder built for that type.
        if((isMyBackground && position == 0) || !model.getPathOriginal().equals("")){
            ViewHolderBackGround viewHolderBackGround = (ViewHolderBackGround) holder;
            // Only type 1 holders have their image and mark views looked up; type 0 add tiles go
            // straight to the click listener.
            if(viewHolderBackGround.getItemViewType() == 1){
                Glide.with(context).load(model.getPathPreview()).into(viewHolderBackGround.imageBackground);
                boolean isAvailable = false;
                // Linear scan by name, so a background counts as saved when any saved entry has
                // the same name.
                for (BackgroundModel myBackground : listMyBackground){
                    if(model.getName().equals(myBackground.getName())){
                        isAvailable = true;
                        break;
                    }
                }
                if(isAvailable){
                    // Example: with applied name "Sky", only the saved tile named "Sky" shows the
                    // mark and card; all other saved tiles hide the card with INVISIBLE, which
                    // keeps its space.
                    if(backgroundNameApplied.equals(model.getName())){
                        viewHolderBackGround.imageSelect.setVisibility(View.VISIBLE);
                        viewHolderBackGround.cardSelect.setVisibility(View.VISIBLE);
                    }else {
                        viewHolderBackGround.imageSelect.setVisibility(View.GONE);
                        viewHolderBackGround.cardSelect.setVisibility(View.INVISIBLE);
                    }
                }else {
                    viewHolderBackGround.cardSelect.setVisibility(View.INVISIBLE);
                }

            }
            viewHolderBackGround.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this row was bound.
                    if (holder.getItemViewType() == 1) {
                        // The singleton carries the list and index to PreviewActivity; the intent
                        // itself carries only the isMyBackground flag.
                        PreviewActivityValue.getInstance().setBackgroundModels(position,listBackground);
                        Intent intent = new Intent(context, PreviewActivity.class);
                        intent.putExtra("isMyBackground", isMyBackground);
                        context.startActivity(intent);
                    } else {
                        // The add tile reacts only when its model's own viewType is 0.
                        if (listBackground.get(position).getViewType() == 0) {
                            iOnClickItem.onClickAddBackground();
                        }
                    }
                }
            });
        }else {
            if(!isMyBackground || position != 0){
                ViewHolderAdsBGDetail viewHolderAdsBGDetail = (ViewHolderAdsBGDetail) holder;
                // Ad slots are filled only when Admob.checkCondition allows "native_theme";
                // otherwise the slot is emptied and set to GONE so it takes no space.
                if(Admob.getInstance().checkCondition(context, "native_theme")){
                    // A holder creates its NativeManager on the first bind and asks the same
                    // manager to reload on later binds, so recycling does not build a new manager
                    // each time.
                    if(viewHolderAdsBGDetail.nativeManager == null){
                        viewHolderAdsBGDetail.showNative(lifecycleOwner);
                    }else {
                        viewHolderAdsBGDetail.nativeManager.setReloadAds();
                    }
                }else{
                    viewHolderAdsBGDetail.adsContainer.removeAllViews();
                    viewHolderAdsBGDetail.adsContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 share ViewHolderBackGround, which looks up child views only for type 1;
        // every other type becomes an ad holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_my_background, parent, false);
            return new ViewHolderBackGround(view, viewType);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_detail, parent, false);
            return new ViewHolderBackGround(view, viewType);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_ads_background_detail, parent, false);
            return new ViewHolderAdsBGDetail(view);
        }
    }

    private static ArrayList<BackgroundModel> getAllBackground(Context context) {
        // The DAO result is cast to ArrayList, so any other List type would throw
        // ClassCastException here.
        return (ArrayList<BackgroundModel>) AppDatabase.getInstance(context).backgroundDao().getAllBackground();
    }

    @Override
    public int getItemCount() {
        return listBackground.size();
    }

    public class ViewHolderBackGround extends RecyclerView.ViewHolder {
        ImageView imageBackground, imageSelect;
        CardView cardSelect;

        public ViewHolderBackGround(@NonNull View itemView, int type) {
            super(itemView);
            if (type == 1) {
                imageBackground = itemView.findViewById(R.id.img_background);
                imageSelect = itemView.findViewById(R.id.iv_select);
                cardSelect = itemView.findViewById(R.id.card_view_select);
            }
        }
    }

    public class ViewHolderAdsBGDetail extends RecyclerView.ViewHolder {
        FrameLayout adsContainer;
        NativeManager nativeManager;
        public ViewHolderAdsBGDetail(@NonNull View itemView) {
            super(itemView);
            adsContainer = itemView.findViewById(R.id.fr_ads_bg_detail);
        }
        public void showNative(LifecycleOwner lifecycleOwner){
            NativeBuilder builder = new NativeBuilder(context, adsContainer, R.layout.ads_shimmer_native_background_detail,
                    R.layout.layout_native_background_detail,
                    R.layout.layout_native_background_detail);
            builder.setListIdAd(AdmobApi.getInstance().getListIDByName("native_theme"));
            // The adapter's context is cast to Activity, so the adapter must be created with an
            // Activity. The builder gets the shimmer layout, the native layout twice, and the ad
            // ids registered under "native_theme".
            nativeManager = new NativeManager((Activity) context, lifecycleOwner, builder, "native_theme");
        }
    }

    public interface IOnClickItem {
        void onClickItem(BackgroundModel backgroundModel, boolean isMyBackground, int position);

        void onClickAddBackground();
    }
}
