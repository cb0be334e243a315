/*
 * Shows photo folders the same way as FolderAdapter, but on top of BaseAdsAdapter, to which it
 * passes a shimmer layout and a native album layout. The constructor fills the inherited items
 * list, and the overridden createItemViewHolder and onBindViewHolder supply the folder rows.
 * Binding receives the FolderModel directly rather than a position, and a tap forwards that model
 * to the IOnClickFolderItem callback.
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
import com.lantavel.themes.photo.myphotokeyboard.model.FolderModel;

import java.util.ArrayList;

public class FolderAdsAdapter extends BaseAdsAdapter<FolderModel> {

    private Context context;
    private IOnClickFolderItem iOnClickFolderItem;

    public FolderAdsAdapter(ArrayList<FolderModel> listFolder, boolean isShowAds, Context context, IOnClickFolderItem iOnClickFolderItem) {
        super(R.layout.ads_shimmer_native_background, R.layout.layout_native_album);
        // Empties the inherited items before filling it, so it holds only the entries added here.
        items.clear();
        if (isShowAds) {
            // With ads on, the folders pass through insertNullPlaceholders with the arguments true
            // and 3 before being stored; with ads off they are added unchanged.
            items.addAll(insertNullPlaceholders(true, listFolder, 3));
        } else {
            items.addAll(listFolder);
        }
        this.context = context;
        this.iOnClickFolderItem = iOnClickFolderItem;
    }

    @Override
    RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") FolderModel folderModel) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Same precondition as the plain folder adapter: a folder with no images makes get(0)
        // throw.
        Glide.with(context).load(folderModel.getListImage().get(0).getPath()).into(viewHolder.imagePreview);
        viewHolder.folderName.setText(folderModel.getFolderName());

        viewHolder.itemView.setOnClickListener(view -> iOnClickFolderItem.onClickFolderItem(folderModel));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imagePreview;
        TextView folderName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imagePreview = itemView.findViewById(R.id.img_preview);
            folderName = itemView.findViewById(R.id.tv_folder_name);
        }
    }
}
