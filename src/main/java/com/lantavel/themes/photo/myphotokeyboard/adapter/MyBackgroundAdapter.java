/*
 * Shows at most six background tiles in a RecyclerView. Position 0 is an "add" tile with its own
 * layout, and the rest show preview images. The item count comes from the trimmed list
 * listBackgroundDisplay6Elements, while binding reads the full listBackground at the same
 * position. When there are more than six backgrounds, the sixth tile shows a blur overlay with
 * "+N" for the hidden ones. Clicks are sent to IOnClickItem: the add tile, a single background, or
 * view all for the sixth tile.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;

import java.util.ArrayList;

public class MyBackgroundAdapter extends RecyclerView.Adapter<MyBackgroundAdapter.ViewHolder> {
    private ArrayList<BackgroundModel> listBackground;
    /**
     * Holds the first min(6, size) entries of listBackground. Only its size is used, as the item
     * count.
     */
    private ArrayList<BackgroundModel> listBackgroundDisplay6Elements;
    private Context context;
    private IOnClickItem iOnClickItem;

    public MyBackgroundAdapter(ArrayList<BackgroundModel> listBackground, Context context, IOnClickItem iOnClickItem) {
        this.listBackground = listBackground;
        this.context = context;
        this.iOnClickItem = iOnClickItem;
        getListDisPlay6Elements();
    }

    /**
     * Builds the trimmed list and must be called again whenever listBackground changes, since
     * getItemCount depends on it. For example, 10 backgrounds give 6 entries, and 4 give all 4.
     */
    public void getListDisPlay6Elements() {
        listBackgroundDisplay6Elements = new ArrayList<>();
        if (listBackground.size() > 6) {
            for (int i = 0; i < 6; i++) {
                listBackgroundDisplay6Elements.add(listBackground.get(i));
            }
        } else {
            listBackgroundDisplay6Elements.addAll(listBackground);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The add layout has none of the image, blur or count views, so its ViewHolder leaves them
        // null.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_my_background, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BackgroundModel model = listBackground.get(position);
        if (position < 6) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
        // The layout is chosen by position, with 0 as the add tile, but this branch is chosen by
        // the model's own view type. So listBackground must hold the add-tile model at index 0 and
        // image models after it; otherwise the branch would touch null views.
        if (model.getViewType() == 1) {
            Glide.with(context)
                    .load(listBackground.get(position).getPathPreview())
                    .into(holder.backgroundImage);
            // The overlay appears only when something is hidden. With 10 backgrounds the sixth
            // tile shows "+4", and with exactly 6 it shows nothing.
            if ((position == 5) && (listBackground.size() > 6)) {
                holder.blurText.setVisibility(View.VISIBLE);
                holder.remainCountText.setVisibility(View.VISIBLE);
                holder.remainCountText.setText("+" + (listBackground.size() - 6));
            } else {
                holder.blurText.setVisibility(View.GONE);
                holder.remainCountText.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getViewType() == 0) {
                    iOnClickItem.onClickAddBackground();
                } else {
                    // Tapping the sixth tile always calls onClickViewAll, whether or not the
                    // overlay is shown. Other image tiles open that single background.
                    if (position != 5) {
                        // The full list is passed, not the trimmed one, together with the string
                        // resource title and the tapped model's index in that list.
                        iOnClickItem.onClickItemBackground(listBackground, context.getResources().getString(R.string.My_background), model, position);
                    } else {
                        iOnClickItem.onClickViewAll();
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return listBackgroundDisplay6Elements.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the add-tile layout; every other position uses the image layout.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView backgroundImage;
        TextView blurText;
        TextView remainCountText;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Only the image layout contains these views, so they stay null for the add tile.
            if (viewType == 1) {
                backgroundImage = itemView.findViewById(R.id.img_background);
                remainCountText = itemView.findViewById(R.id.tv_count_remain_background);
                blurText = itemView.findViewById(R.id.tv_blur);
            }
        }
    }

    public interface IOnClickItem {
        void onClickAddBackground();

        void onClickItemBackground(ArrayList<BackgroundModel> listBackground, String title, BackgroundModel model, int position);

        void onClickViewAll();
    }
}
