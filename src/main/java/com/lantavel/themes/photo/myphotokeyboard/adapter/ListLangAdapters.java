/*
 * Shows a list of language names with radio buttons, reusing the font row layout but only its
 * tv_font and radio_font views. The chosen index is saved in the "lpos" preference and the chosen
 * name in "selectedLang". Tapping a radio button saves both and calls notifyDataSetChanged. Every
 * row then rereads "lpos" and rechecks its button, so only one stays checked.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.SettingActivity;
import com.lantavel.themes.photo.myphotokeyboard.util.Prefrences;

import java.util.List;

public class ListLangAdapters extends BaseAdapter {

    /**
     * Holds the saved index, refreshed from "lpos" on each getView call and set by a click.
     */
    int selectedPosition;
    private Activity mContext;
    private List<String> listLang;
    private LayoutInflater layoutInflater;

    public ListLangAdapters(Activity mContext, List<String> listLang) {
        this.mContext = mContext;
        this.listLang = listLang;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return listLang.size();
    }

    @Override
    public Object getItem(int i) {
        return listLang.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_list_font, viewGroup, false);
            viewHolder.labelText = view.findViewById(R.id.tv_font);
            view.findViewById(R.id.loutMain);
            viewHolder.radioButton = view.findViewById(R.id.radio_font);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The index is read per row so the check marks match the last saved choice after a
        // refresh.
        selectedPosition = Prefrences.getPref(mContext, "lpos");
        viewHolder.labelText.setText(listLang.get(position));
        // setChecked runs for every row, true or false, so a recycled row does not keep an old
        // check mark.
        viewHolder.radioButton.setChecked(position == selectedPosition);
        // The position stored here is read back in callMethod to get the chosen index.
        viewHolder.radioButton.setTag(position);

        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            private void callMethod(View view) {
                // The name and index are saved before notifyDataSetChanged because the redraw
                // reads "lpos". Refreshing first would redraw with the old choice.
                Prefrences.setStringPref(mContext, "selectedLang", listLang.get(position));
                selectedPosition = (Integer) view.getTag();
                Prefrences.setPref(mContext, "lpos", selectedPosition);
                notifyDataSetChanged();
            }

            public void onClick(View view) {
                callMethod(view);

                if (position == 1) {
                    boolean isSettingActivity = mContext instanceof SettingActivity;
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView labelText;
        RadioButton radioButton;

        ViewHolder() {
        }
    }
}
