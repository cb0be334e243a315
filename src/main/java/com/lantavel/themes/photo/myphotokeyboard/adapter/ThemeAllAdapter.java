/*
 * Lists every theme preview, marks the theme currently in use, and opens the preview screen on
 * tap. The constructor reads the saved themes from the Room database and the current theme's
 * constant name from ShareTheme. Binding loads the asset preview, labels the row by its position
 * and sets the selection mark, while a click timestamp shared by all rows throttles launches. The
 * launch intent carries no extras; the tapped position and the full list are first handed to
 * PreviewActivityValue.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.PreviewActivity;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.room_database.AppDatabase;
import com.lantavel.themes.photo.myphotokeyboard.util.PreviewActivityValue;
import com.lantavel.themes.photo.myphotokeyboard.util.ShareTheme;

import java.util.ArrayList;

public class ThemeAllAdapter extends RecyclerView.Adapter<ThemeAllAdapter.ViewHolder> {


    private ArrayList<ThemeModel> listTheme;
    private ArrayList<ThemeModel> listMyTheme;
    private Context context;
    private IOnClickItemTheme iOnClickItem;

    /**
     * Replaced in the constructor by the value stored in ShareTheme; rows whose constant name
     * matches it are shown as selected.
     */
    public String themeNameConstance = "theme_15";

    public ThemeAllAdapter(ArrayList<ThemeModel> listTheme, Context context, IOnClickItemTheme iOnClickItem) {
        this.listTheme = listTheme;
        this.context = context;
        this.iOnClickItem = iOnClickItem;

        // Read once, and the cast requires getAllTheme to return an ArrayList. Themes saved after
        // this adapter is built are not seen until a new adapter is created.
        listMyTheme = (ArrayList<ThemeModel>) AppDatabase.getInstance(context).themeDao().getAllTheme();
        themeNameConstance = ShareTheme.getmIntance(context).getThemeNameConstance();
    }

    /**
     * One timestamp for all rows, so a tap on any item blocks taps on every item for 1500 ms.
     */
    long lastClickTime = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Glide.with(context).load("file:///android_asset/" + listTheme.get(position).getPathPreview()).into(holder.imgBackground);

        holder.tvTheme.setText(context.getString(R.string.theme) + " " + (position + 1));


        // With saved themes present, the mark is set first from membership plus the cached name,
        // then set again below from a fresh ShareTheme read. That second check decides what the
        // row finally shows.
        if (listMyTheme.size() > 0) {
            boolean isInMyTheme = false;
            for (ThemeModel myTheme : listMyTheme) {
                if (listTheme.get(position).getName().equals(myTheme.getName())) {
                    isInMyTheme = true;
                    break;
                }
            }
            if (isInMyTheme) {

                if (themeNameConstance.equals(listTheme.get(position).getNameConstance())) {
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    holder.cardViewSelect.setVisibility(View.VISIBLE);
                } else {
                    holder.ivSelect.setVisibility(View.GONE);
                    holder.cardViewSelect.setVisibility(View.INVISIBLE);
                }

            } else {
                holder.ivSelect.setVisibility(View.GONE);
                holder.cardViewSelect.setVisibility(View.INVISIBLE);
            }

            // Reads ShareTheme on each bind, so a theme chosen after construction is reflected
            // here even though themeNameConstance keeps its old value. Unselected rows get the
            // card GONE here rather than INVISIBLE.
            if (listTheme.get(position).getNameConstance().equals(ShareTheme.getmIntance(context).getThemeNameConstance())) {
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.cardViewSelect.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelect.setVisibility(View.GONE);
                holder.cardViewSelect.setVisibility(View.GONE);
            }

        } else {
            // With no saved themes, only the cached name decides, and unselected rows keep the
            // card INVISIBLE so it still occupies layout space.
            if (themeNameConstance.equals(listTheme.get(position).getNameConstance())) {
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.cardViewSelect.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelect.setVisibility(View.GONE);
                holder.cardViewSelect.setVisibility(View.INVISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastClickTime starts at 0, so the first tap always passes. Example: taps at t
                // and t+1000 ms launch once; a third tap at t+1600 ms launches again.
                if (System.currentTimeMillis() - lastClickTime > 1500) {
                    lastClickTime = System.currentTimeMillis();
                    // Uses the position captured at bind time and shares the whole list, so the
                    // preview can start from the tapped theme.
                    PreviewActivityValue.getInstance().setThemeModels(position, listTheme);
                    context.startActivity(new Intent(context, PreviewActivity.class));
                }

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_all, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return listTheme.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBackground, ivSelect;
        CardView cardViewSelect;
        TextView tvTheme;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBackground = itemView.findViewById(R.id.img_background);
            tvTheme = itemView.findViewById(R.id.tv_theme);
            cardViewSelect = itemView.findViewById(R.id.card_view_select);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface IOnClickItemTheme {
        void onClickItem(ThemeModel theme, int position, boolean myTheme);
    }


}
