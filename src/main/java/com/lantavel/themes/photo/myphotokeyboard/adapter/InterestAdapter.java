/*
 * Shows a list of interests that the user toggles on and off, and reports whether any interest is
 * currently selected. Each row's selected flag lives in itemStates, which sits beside
 * listInterestModel at the same index and starts all false. A tap flips that row's flag, restyles
 * the row through updateItemBackground, and then checkAndNotifyStateChange scans every flag and
 * tells the listener the result. The item count comes from the flag list, so the model list must
 * keep the size it had when the adapter was built.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.ViewHolder> {
    private final List<InterestModel> listInterestModel;
    /**
     * Holds the selected flags, indexed the same way as listInterestModel. It is the only record
     * of selection, so it survives view recycling.
     */
    private final List<Boolean> itemStates;
    private final Context context;
    private final OnItemStateChangeListener stateChangeListener;

    public InterestAdapter(Context context, List<InterestModel> listInterestModel, OnItemStateChangeListener listener) {
        this.context = context;
        this.itemStates = new ArrayList<>();
        this.stateChangeListener = listener;
        this.listInterestModel = listInterestModel;

        // Tạo danh sách trạng thái cho các mục
        for (int i = 0; i < listInterestModel.size(); i++) {
            // Every item starts unselected. Because getItemCount reads this list, the count stays
            // at the model list's size at construction.
            itemStates.add(false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(listInterestModel.get(position).name);
        holder.avatar.setImageResource(listInterestModel.get(position).avatar);
        // The row is restyled from the stored flag on every bind, so a recycled view does not keep
        // the previous row's colors.
        updateItemBackground(holder.item, holder.name, position);

        // The click handler uses the position passed to this bind and toggles that row's flag in
        // place.
        holder.item.setOnClickListener(v -> {
            boolean isSelected = itemStates.get(position);
            itemStates.set(position, !isSelected);
            updateItemBackground(holder.item, holder.name, position);
            // The listener is notified after every toggle, both on and off, so it can enable or
            // disable whatever depends on having a selection.
            checkAndNotifyStateChange();
        });
    }

    @Override
    public int getItemCount() {
        // The count is the number of flags, not the number of models.
        return itemStates.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView avatar;
        public LinearLayout item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Plain data for one row. avatar is a drawable resource id that is passed to setImageResource.
     */
    public static class InterestModel {
        public String name;
        public int avatar;

        public InterestModel(int avatar, String name) {
            this.name = name;
            this.avatar = avatar;
        }
    }

    // Interface để thông báo thay đổi trạng thái của item
    public interface OnItemStateChangeListener {
        void onItemStateChanged(boolean isAnySelected);
    }

    // Phương thức kiểm tra và thông báo thay đổi trạng thái
    private void checkAndNotifyStateChange() {
        // The scan stops at the first selected flag. With no items, or with every flag false, it
        // reports false.
        boolean isAnySelected = false;
        for (boolean isSelected : itemStates) {
            if (isSelected) {
                isAnySelected = true;
                break;
            }
        }
        // A null listener is allowed. Toggling still works; only the callback is skipped.
        if (stateChangeListener != null) {
            stateChangeListener.onItemStateChanged(isAnySelected);
        }
    }

    /**
     * Cập nhật nền của mục dựa trên trạng thái đã chọn
     */
    private void updateItemBackground(View itemView, TextView name, int position) {
        // Selected rows get white text over the gradient drawable, and unselected rows get black
        // text on a white background. Each branch sets both the color and the background, so no
        // earlier style is left behind.
        if (itemStates.get(position)) {
            name.setTextColor(0xFFFFFFFF);
            itemView.setBackgroundResource(R.drawable.gradient_background);
        } else {
            name.setTextColor(0xFF000000);
            itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }
    }
}
