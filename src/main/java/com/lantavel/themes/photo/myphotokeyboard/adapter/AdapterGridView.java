/*
 * Backs a grid of theme tiles. getView fills each cell's name and image from the theme list and
 * shows a check mark on selected themes. setItemSelect rewrites the select flag on every item so
 * only matching ids stay marked, then asks the grid to redraw, which runs getView again with the
 * new flags.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.item.ItemTheme;

import java.util.ArrayList;

public class AdapterGridView extends ArrayAdapter<ItemTheme> {
    /**
     * Holds the list passed to the constructor; getView reads its items and setItemSelect changes
     * their flags in place.
     */
    private ArrayList<ItemTheme> arrChooseTheme;
    private Context context;

    public AdapterGridView(Context context, int resource, ArrayList<ItemTheme> objects) {
        super(context, resource, objects);
        arrChooseTheme = objects;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a cell inflates the layout and caches its child views in a ViewHolder
        // tag, so recycled cells skip findViewById.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_theme, parent, false);
            viewHolder.imageTheme = convertView.findViewById(R.id.imTheme);
            viewHolder.textColorName = convertView.findViewById(R.id.tv_color_name);
            viewHolder.imagePremium = convertView.findViewById(R.id.img_premium);
            viewHolder.imageSelect = convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textColorName.setText(arrChooseTheme.get(position).getName());
        viewHolder.imageTheme.setImageResource(arrChooseTheme.get(position).getImg());
        if(arrChooseTheme.get(position).isSelect()){
            viewHolder.imageSelect.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the mark's layout space reserved.
            viewHolder.imageSelect.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public void setItemSelect(ItemTheme itemTheme){
        for(ItemTheme item : arrChooseTheme) {
            // Example: ids 1, 2, 3 with itemTheme id 2 leave only item 2 selected; any duplicates
            // of id 2 would all be marked.
            boolean isSelected = itemTheme.getIdTheme() == item.getIdTheme();
            item.setSelect(isSelected);
        }
        notifyDataSetChanged();
    }
    class ViewHolder{
        TextView textColorName;
        ImageView imageTheme, imagePremium, imageSelect;
    }
}
