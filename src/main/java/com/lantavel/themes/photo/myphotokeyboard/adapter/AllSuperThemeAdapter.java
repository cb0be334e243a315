/*
 * Lists every combo from ComboModel.getListCombo() as an avatar tile and opens that combo's
 * preview screen when a tile is tapped. The list reference is taken once, when the adapter is
 * created, so getItemCount and binding index that same list. The Activity given to the constructor
 * is the one used to start the preview.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.combo.activity.PreviewComboActivity;
import com.lantavel.themes.photo.myphotokeyboard.combo.model.ComboModel;
import com.lantavel.themes.photo.myphotokeyboard.util.ViewUtils;

import java.util.List;

public class AllSuperThemeAdapter extends RecyclerView.Adapter<AllSuperThemeAdapter.SuperThemeViewHolder> {

    private final List<ComboModel> list = ComboModel.getListCombo();
    private Activity activity;

    public AllSuperThemeAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(@NonNull SuperThemeViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @NonNull
    @Override
    public SuperThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_super_theme_view_all,
                parent, false);
        return new SuperThemeViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SuperThemeViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;

        public SuperThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
        }

        public void bind(ComboModel combo) {
            // The listener is replaced on every bind, so a recycled holder opens the combo it
            // currently shows rather than an earlier one.
            itemView.setOnClickListener(v -> {
                // ViewUtils.delayClick is applied to the tapped view before the preview starts.
                ViewUtils.delayClick(v);
                PreviewComboActivity.startActivity(activity, combo);
            });
            // The placeholder fills the avatar until Glide finishes loading the URL, which also
            // covers images left in views reused from another row.
            Glide.with(itemView.getContext())
                    .load(combo.getUrlAvatarItem())
                    .placeholder(R.drawable.image_default)
                    .into(avatar);
        }
    }
}
