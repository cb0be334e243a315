/*
 * Holds the keyboard preview image of one pager page, and bindView has Glide load a given URL or
 * asset URI into it. It is shared by both preview adapters.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;

public class PreviewViewHolder extends RecyclerView.ViewHolder {
    ImageView previewImage;
    public PreviewViewHolder(@NonNull View itemView) {
        super(itemView);
        previewImage = itemView.findViewById(R.id.iv_keyboard);
    }
    /**
     * Glide uses the item view's context, so the load is tied to that view's host lifecycle.
     */
    public void bindView(String url) {
        Glide.with(itemView.getContext())
                .load(url)
                .into(previewImage);
    }
}
