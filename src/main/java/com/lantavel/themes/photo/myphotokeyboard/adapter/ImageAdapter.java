/*
 * Shows images in a RecyclerView, each row an item_image view whose preview Glide loads from an
 * ImageModel path. A tap reports the row's index to the IOnClickImageItem callback rather than the
 * image itself, so the receiver must look it up in the same list.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.model.ImageModel;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * Stored by reference; its size is the row count and each entry's path feeds one preview.
     */
    private ArrayList<ImageModel> listImage;
    private Context context;
    private IOnClickImageItem iOnClickImageItem;
    public ImageAdapter(ArrayList<ImageModel> listImage, Context context, IOnClickImageItem iOnClickImageItem) {
        this.listImage = listImage;
        this.context = context;
        this.iOnClickImageItem = iOnClickImageItem;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(listImage.get(position).getPath()).into(holder.imagePreview);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position passed to this bind call, that is the index the row had
                // when last bound, not its index at click time.
                iOnClickImageItem.onClickImageItem(position);

            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listImage.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imagePreview;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imagePreview = itemView.findViewById(R.id.img_preview);
        }
    }
}
