/*
 * Shows a list of LanguageModelNav rows in a RecyclerView and reports row taps through an
 * IClickLanguageNav callback. The list given to the constructor is held by reference, and
 * setSelectLanguage changes its entries' check flags in place before redrawing every row.
 * onCreateViewHolder inflates each row. onBindViewHolder fills the title through
 * LanguageViewHolder.bind, wires the click, and shows or hides the selected icon from the model's
 * check flag.
 */
package com.lantavel.themes.photo.myphotokeyboard.language_nav;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LanguageAdapterNav extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LanguageModelNav> lists;
    private IClickLanguageNav iClickLanguage;

    /**
     * The context is used to inflate rows and resolve colors. The caller and the adapter share the
     * list, so edits to it show after the next notify call.
     */
    public LanguageAdapterNav(Context context, List<LanguageModelNav> lists, IClickLanguageNav iClickLanguage) {
        this.context = context;
        this.lists = lists;
        this.iClickLanguage = iClickLanguage;
    }

    /**
     * Binding needs API 23 because it calls Context.getColor(int).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        LanguageModelNav languageModelNav = lists.get(position);
        if (holder instanceof LanguageViewHolder) {
            LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
            viewHolder.bind(languageModelNav);

            // A new listener is set on every bind, so a recycled holder reports the model at its
            // current position rather than the one it first showed.
            viewHolder.relayEnglish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iClickLanguage.onClick(languageModelNav);
                }
            });
            // The check flag drives the tick icon. It is VISIBLE when set and GONE otherwise, so
            // an unselected row reserves no space for it.
            if (languageModelNav.isCheck()) {
                viewHolder.titleText.setTextColor(context.getColor(R.color.black));
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleText.setTextColor(context.getColor(R.color.black));
                viewHolder.selectedIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the row's icon, title and clickable container, which are looked up once per inflated
     * view.
     */
    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedIcon;
        TextView titleText;
        RelativeLayout relayEnglish;

        public LanguageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.img_selected);
            titleText = itemView.findViewById(R.id.tv_title);
            relayEnglish = itemView.findViewById(R.id.relay_english);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        public void bind(LanguageModelNav languageModel) {
            titleText.setText(languageModel.getLanguageName());
        }
    }

    /**
     * Matches rows by language name rather than by object identity, so a different instance with
     * the same name still selects that row. Every other row is unchecked, and if no name matches,
     * all rows end unchecked. notifyDataSetChanged rebinds every row so the icons reflect the new
     * flags.
     */
    public void setSelectLanguage(LanguageModelNav languageModel) {
        for (LanguageModelNav model : lists) {
            if (model.getLanguageName().equals(languageModel.getLanguageName())) {
                model.setCheck(true);
            } else {
                model.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return lists == null ? 0 : lists.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // viewType is ignored and every row uses item_language. It is inflated with attach set to
        // false, so RecyclerView can add it to the parent itself.
        return new LanguageAdapterNav.LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }
}
