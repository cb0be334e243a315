/*
 * ListView adapter over FontModel items, where each row shows the font's name rendered in that
 * font, loaded from assets under fonts/. The selected row is read from the "fpos" preference on
 * every getView call, not kept in the adapter. This means the highlight follows whatever index was
 * last saved there. Tapping the apply area of a row passes that font's path and position to
 * IOnClickFont. The adapter never writes "fpos" itself, so the caller must save the choice and
 * refresh the list.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.SettingActivity;
import com.lantavel.themes.photo.myphotokeyboard.model.FontModel;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;

import java.util.List;

public class ListFontAdapters extends BaseAdapter {

    /**
     * Holds a copy of the saved index, overwritten on each getView call from the "fpos"
     * preference.
     */
    int selectedPosition;
    private Activity mContext;
    private List<FontModel> listFont;
    private LayoutInflater layoutInflater;
    /**
     * Only the three-argument constructor sets this.
     */
    private IOnClickFont iOnClickFont;


    public ListFontAdapters(Activity mContext, List<FontModel> listFont, IOnClickFont iOnClickFont) {
        this.mContext = mContext;
        this.listFont = listFont;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.iOnClickFont = iOnClickFont;
    }

    public ListFontAdapters(Activity mContext, List<FontModel> listFont) {
        this.mContext = mContext;
        this.listFont = listFont;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return listFont.size();
    }

    @Override
    public Object getItem(int i) {
        return listFont.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A fresh holder is built on every call. When a recycled view arrives, it is replaced by
        // the holder stored in that view's tag.
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_list_font, viewGroup, false);
            viewHolder.fontName = view.findViewById(R.id.tv_font);
            view.findViewById(R.id.loutMain);
            viewHolder.radioButton = view.findViewById(R.id.radio_font);
            viewHolder.selectIcon = view.findViewById(R.id.iv_select);
            viewHolder.applyLayout = view.findViewById(R.id.ll_apply);
            viewHolder.cardView = view.findViewById(R.id.card_view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // The index is read per row, so a change saved elsewhere shows up on the next
        // notifyDataSetChanged.
        selectedPosition = Prefrences.getPref(mContext, "fpos");
        viewHolder.fontName.setText(listFont.get(position).getName());
        // A Typeface is created from assets on every bind. getPath() is relative to the assets
        // fonts/ folder, e.g. a path "a.ttf" becomes "fonts/a.ttf".
        viewHolder.fontName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + listFont.get(position).getPath()));
        viewHolder.radioButton.setChecked(position == selectedPosition);
        // The selected row gets the highlight card color, a visible check icon and a hidden apply
        // area; every other row gets the reverse. Both branches set all three views because
        // recycled rows carry the state of the last row they showed.
        if (position == selectedPosition) {
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#FF5722"));
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            viewHolder.applyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.selectIcon.setVisibility(View.GONE);
            viewHolder.applyLayout.setVisibility(View.VISIBLE);
        }
        // Each row's position is stored in the tags so the click handler can read it back from the
        // view.
        viewHolder.radioButton.setTag(position);
        viewHolder.applyLayout.setTag(position);
        viewHolder.applyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (position == 1 || position == 4 || position == 9 || position == 14 || position == 18) {
                    boolean isSettingActivity = mContext instanceof SettingActivity;
                }

                // The tag read here equals the bound position, and the font path comes from the
                // same index.
                iOnClickFont.onClickFont(listFont.get(position).getPath(), (Integer) view.getTag());
            }
        });
        return view;
    }

    public interface IOnClickFont {
        void onClickFont(String path, int position);
    }

    class ViewHolder {
        TextView fontName;
        RadioButton radioButton;
        ImageView selectIcon;
        LinearLayout applyLayout;
        CardView cardView;

        ViewHolder() {
        }
    }

}
