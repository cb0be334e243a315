/*
 * Draws each LanguageModel as a row with a flag, a name and a radio button. Selection state lives
 * in each model's check flag, not in the adapter. A row tap goes to IClickLanguage. In
 * LanguageActivity that call leads back to setSelectLanguage, which rewrites the flags and redraws
 * every row.
 */
package com.lantavel.themes.photo.myphotokeyboard.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LanguageAdapterMain extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LanguageModel> lists;
    private IClickLanguage iClickLanguage;

    /**
     * Matches by display name, so picking "German" sets German true and the other six false; two
     * models sharing a name would both end up checked.
     */
    public void setSelectLanguage(LanguageModel languageModel) {
        for (LanguageModel model: lists) {
            if (model.getLanguageName().equals(languageModel.getLanguageName())) {
                model.setCheck(true);
            } else {
                model.setCheck(false);
            }
        }
        // A whole-list refresh is used because any row's check state may have changed, not just
        // the tapped one.
        notifyDataSetChanged();
    }

    public LanguageAdapterMain(Context context, List<LanguageModel> lists, IClickLanguage iClickLanguage) {
        this.context = context;
        this.lists = lists;
        this.iClickLanguage = iClickLanguage;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return lists == null ? 0 : lists.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflating against parent gives the row its layout params; attachToRoot stays false
        // because RecyclerView adds the view itself.
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language_v2,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        LanguageModel languageModel = lists.get(position);
        if (holder instanceof LanguageViewHolder){
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
            languageViewHolder.bind(languageModel);

            // The listener is set again on each bind, so a recycled view reports the model now at
            // this position rather than the one it first showed.
            languageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClickLanguage.onClick(languageModel);
                }
            });


            // Checked and unchecked rows differ only in background and radio state. The text is
            // black in both branches and is set only on API 23 and above, where Context.getColor
            // exists.
            if (languageModel.isCheck()) {
                languageViewHolder.englishLayout.setBackgroundResource(R.drawable.bg_item_language_start);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    languageViewHolder.titleView.setTextColor(context.getColor(R.color.black));
                }
                languageViewHolder.radioButton.setChecked(true);
            } else {
                languageViewHolder.englishLayout.setBackgroundResource(R.drawable.bg_item_language_nav);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    languageViewHolder.titleView.setTextColor(context.getColor(R.color.black));
                }
                languageViewHolder.radioButton.setChecked(false);
            }
        }
    }

    /**
     * Finds each child view once per inflated row, so binding does no lookups.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder{
        ImageView imageAvatar;
        TextView titleView;
        RadioButton radioButton;
        RelativeLayout englishLayout;

        public LanguageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            imageAvatar = itemView.findViewById(R.id.img_avatar);
            titleView = itemView.findViewById(R.id.tv_title);
            radioButton = itemView.findViewById(R.id.rb_language);
            englishLayout = itemView.findViewById(R.id.relay_english);
        }

        /**
         * context.getDrawable needs API 21, hence the annotation. getImage is a drawable resource
         * id, which stays 0 for a model built with the three-argument constructor.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void bind(LanguageModel lisLangauge){
            imageAvatar.setImageDrawable(context.getDrawable(lisLangauge.getImage()));
            titleView.setText(lisLangauge.getLanguageName());
            radioButton.setChecked(lisLangauge.isCheck());
        }
    }
}
