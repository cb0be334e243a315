/*
 * Shows a list of image sources, as strings that Glide can load, one ImageView per row. Glide
 * loads each image asynchronously into a recycled view. setDataChanges swaps in a new list and
 * tells the attached view to redraw.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;

import java.util.List;

public class ListImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> listImage;
    private LayoutInflater layoutInflater;

    public ListImageAdapter(Context context, List<String> listImage) {
        this.context = context;
        this.listImage = listImage;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The adapter stores the list reference as given, so later changes to that list show up on the
     * next refresh.
     */
    public void setDataChanges(List<String> list) {
        this.listImage = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listImage.size();
    }

    @Override
    public Object getItem(int i) {
        return listImage.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Takes the inflater from the system service on each call, replacing the one set in the
        // constructor. "layout_inflater" is the literal service name, which is why the lint check
        // is suppressed.
        this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        viewHolder = new ViewHolder();
        // A row is inflated only when there is no recycled view. The holder rides in the view's
        // tag, so later calls skip findViewById.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.adapter_list_image, viewGroup, false);
            viewHolder.imageView = view.findViewById(R.id.imgEmoiji);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Glide is bound to the adapter's context. Loading into a reused ImageView makes Glide
        // drop that view's earlier request, so a recycled row does not show a stale image.
        Glide.with(context)
                .load(listImage.get(position))
                .into(viewHolder.imageView);
        return view;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
