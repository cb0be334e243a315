/*
 * Shows a preview strip of at most six backgrounds from one category, with the tile at index 5
 * acting as a view-all entry. The constructor copies the first six items of the full list into the
 * display list, and item count and image loading use only that shorter list. Clicks go back
 * through IOnClickItem: other tiles report the full list, category name, model and index, while
 * index 5 calls onClickViewAll. When more items exist, index 5 also shows a "+N" overlay counting
 * the hidden ones.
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

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept whole so clicks and the remaining count can reach items beyond the first six.
     */
    private ArrayList<BackgroundModel> listBackgroundOriginal;
    private IOnClickItem iOnClickItem;
    private String categoryName;
    private ArrayList<BackgroundModel> listBackgroundDisplay6Elements;

    public BackgroundAdapter(ArrayList<BackgroundModel> listBackgroundOriginal, String categoryName, Context context, IOnClickItem iOnClickItem) {
        this.listBackgroundOriginal = listBackgroundOriginal;
        this.context = context;
        this.iOnClickItem = iOnClickItem;
        this.categoryName = categoryName;
        listBackgroundDisplay6Elements = new ArrayList<>();
        // Example: 10 items give a display list of 6; 4 items give all 4, so no index 5 exists and
        // neither the view-all tile nor the overlay appears.
        if(listBackgroundOriginal.size() > 6){
            for (int i = 0; i < 6; i++){
                listBackgroundDisplay6Elements.add(listBackgroundOriginal.get(i));
            }
        }else {
            listBackgroundDisplay6Elements.addAll(listBackgroundOriginal);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Glide.with(context).load(listBackgroundDisplay6Elements.get(position).getPathPreview()).into(holder.imageBackground);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 5 always opens the view-all callback, including when the list has exactly
                // six items and nothing is hidden. For other indexes, the display list is a prefix
                // of the original, so position names the same background in both.
                if(position != 5){
                    //Click item
                    iOnClickItem.onClickItem(listBackgroundOriginal, categoryName, listBackgroundOriginal.get(position), position);
                }else {
                 //Click view all
                    iOnClickItem.onClickViewAll();
                }
            }
        });

        if(position < 6){
            holder.itemView.setVisibility(View.VISIBLE);
        }else {
            holder.itemView.setVisibility(View.GONE);
        }

        // Both overlay views are also reset in every other branch, since a recycled holder may
        // still show them from the index 5 tile.
        if(position == 5){
            if(listBackgroundOriginal.size()>6){
                holder.textBlur.setVisibility(View.VISIBLE);
                holder.textCountRemain.setVisibility(View.VISIBLE);

                // Example: 10 backgrounds show "+4" on the index 5 tile, the count of items left
                // out of the display list.
                holder.textCountRemain.setText("+"+(listBackgroundOriginal.size()-6));
            }else{
                holder.textBlur.setVisibility(View.GONE);
                holder.textCountRemain.setVisibility(View.GONE);
            }
        }else {
            holder.textBlur.setVisibility(View.GONE);
            holder.textCountRemain.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the trimmed list, so at most six rows exist.
        return listBackgroundDisplay6Elements.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textCountRemain, textBlur;
        ImageView imageBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageBackground = itemView.findViewById(R.id.img_background);
            textBlur = itemView.findViewById(R.id.tv_blur);
            textCountRemain = itemView.findViewById(R.id.tv_count_remain_background);
        }
    }

    /**
     * Implemented by the host; onClickItem receives the full category list rather than the trimmed
     * one.
     */
    public interface IOnClickItem{
        void onClickItem(ArrayList<BackgroundModel> listBackground, String categoryName, BackgroundModel backgroundModel, int position);
        void onClickViewAll();
    }
}
