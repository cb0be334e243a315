/*
 * Shows combo themes as avatar images in a RecyclerView, and each one opens a combo preview when
 * tapped. The combo list is taken from ComboModel.getListCombo() when the adapter is built.
 * Binding a row loads that combo's avatar URL with Glide, using a placeholder image, and sets a
 * click handler that passes the host activity and the row's model to PreviewComboActivity.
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

public class SuperThemeAdapter extends RecyclerView.Adapter<SuperThemeAdapter.SuperThemeViewHolder> {

    private final Activity activity;
    /**
     * Read once at construction; onBindViewHolder indexes straight into it by adapter position.
     */
    private final List<ComboModel> list  = ComboModel.getListCombo();


    public SuperThemeAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull SuperThemeViewHolder superThemeViewHolder, int i) {
        superThemeViewHolder.bind(list.get(i));
    }

    @NonNull
    @Override
    public SuperThemeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SuperThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_super_theme, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at five rows whatever the list size, so binding reads indices 0 to 4 and the list
        // must hold at least five combos.
        return 5;
    }

    public class SuperThemeViewHolder extends RecyclerView.ViewHolder {

        ImageView imageAvatar;

        public SuperThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageAvatar = itemView.findViewById(R.id.avatar);

        }

        public void bind(ComboModel model){
            // Set again on every bind, so a recycled holder opens the combo it now shows, not the
            // one it showed before; ViewUtils.delayClick is run on the tapped view before the
            // launch.
            itemView.setOnClickListener(v -> {
                ViewUtils.delayClick(v);
                PreviewComboActivity.startActivity(activity, model);
            });
            Glide.with(itemView.getContext()).load(model.getUrlAvatarItem()).placeholder(R.drawable.image_default).into(imageAvatar);
        }



    }
}
