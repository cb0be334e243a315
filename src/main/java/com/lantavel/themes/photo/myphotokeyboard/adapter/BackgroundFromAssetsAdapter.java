/*
 * Feeds a grid with background images stored in the app's assets, one cell per relative asset path
 * in the list. getView recycles cells through a tagged ViewHolder, shows a premium badge for paths
 * that match a fixed set of substrings, and loads the image with Glide from an android_asset URI.
 * updateDataChanges swaps the whole list and redraws the grid.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;

import java.util.List;

public class BackgroundFromAssetsAdapter extends BaseAdapter {

    private List<String> listBackground;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public BackgroundFromAssetsAdapter(List<String> listBackground, Context mContext, int pos) {
        this.listBackground = listBackground;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.adapter_bg_from_assets, parent, false);
            viewHolder.imageBackground = convertView.findViewById(R.id.imgGvBackgroundFromAssets);
            viewHolder.imagePremium = convertView.findViewById(R.id.img_premium);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String imBg = listBackground.get(position);

        // The test is a plain substring match anywhere in the path, so a folder or file name
        // containing any of these fragments gets the badge. Otherwise the badge is hidden, so
        // recycled cells drop it.
        if(imBg.contains("116") || imBg.contains("117") || imBg.contains("118") || imBg.contains("120") || imBg.contains("122") || imBg.contains("123") || imBg.contains("124") || imBg.contains("133") || imBg.contains("134") || imBg.contains("135") || imBg.contains("136") || imBg.contains("137") || imBg.contains("138") || imBg.contains("139") || imBg.contains("140") || imBg.contains("141")
        || imBg.contains("layer03") || imBg.contains("layer04") || imBg.contains("layer07") || imBg.contains("layer13") ||
                imBg.contains("layer16") || imBg.contains("layer20") || imBg.contains("layer22") || imBg.contains("layer23") ||
                imBg.contains("layer25") || imBg.contains("layer26") || imBg.contains("layer31") || imBg.contains("layer32")){
            viewHolder.imagePremium.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imagePremium.setVisibility(View.GONE);
        }

        Glide.with(mContext).load("file:///android_asset/" + listBackground.get(position)).into(viewHolder.imageBackground);
        return convertView;
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear on the next redraw.
     */
    public void updateDataChanges(List<String> list) {
        this.listBackground = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listBackground.size();
    }

    @Override
    public Object getItem(int position) {
        return listBackground.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes and do not identify an item
        // over time.
        return position;
    }

    public void setPositionSelected(int position) {
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView imageBackground, imagePremium;
    }
}
