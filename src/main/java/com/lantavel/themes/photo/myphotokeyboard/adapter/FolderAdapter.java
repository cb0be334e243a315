/*
 * Shows a list of photo folders in a RecyclerView, one row per FolderModel, each with a thumbnail
 * and the folder name. Rows are inflated from item_folder in onCreateViewHolder and filled in
 * onBindViewHolder from the list given to the constructor. A tap on a row hands that row's
 * FolderModel to the IOnClickFolderItem callback.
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

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder>{
    /**
     * Held by reference, not copied; getItemCount and binding read it directly, so its size sets
     * the row count.
     */
    private ArrayList<FolderModel> listFolder;
    private Context context;
    private IOnClickFolderItem iOnClickFolderItem;
    public FolderAdapter(ArrayList<FolderModel> listFolder, Context context, IOnClickFolderItem iOnClickFolderItem) {
        this.listFolder = listFolder;
        this.context = context;
        this.iOnClickFolderItem = iOnClickFolderItem;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The thumbnail is the first image of the folder, so each folder must hold at least one
        // image or get(0) throws.
        Glide.with(context).load(listFolder.get(position).getListImage().get(0).getPath()).into(holder.imagePreview);
        holder.folderName.setText(listFolder.get(position).getFolderName());
        // Captured at bind time so the click listener reports this exact folder object rather than
        // looking it up again by position.
        FolderModel folderModel = listFolder.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iOnClickFolderItem.onClickFolderItem(folderModel);

            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listFolder.size();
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
