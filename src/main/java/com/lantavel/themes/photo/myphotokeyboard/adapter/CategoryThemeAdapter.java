/*
 * Lists theme categories, each row holding a name and a nested RecyclerView driven by its own
 * ThemeAdapter. Tapping a theme stores the tapped index and that category's theme list in the
 * PreviewActivityValue singleton and then starts PreviewActivity. Tapping the row itself hands the
 * category's list, name, folders and position to IOnClickCategoryTheme.onClickViewAll.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.activity.PreviewActivity;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeCategoryModel;
import com.lantavel.themes.photo.myphotokeyboard.model.ThemeModel;
import com.lantavel.themes.photo.myphotokeyboard.util.PreviewActivityValue;
import com.lantavel.themes.photo.myphotokeyboard.util.SystemUtil;

import java.util.ArrayList;

public class CategoryThemeAdapter extends RecyclerView.Adapter<CategoryThemeAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ThemeCategoryModel> listThemeCategory;
    private ThemeAdapter themeAdapter = null;
    private IOnClickCategoryTheme iOnClickCategory;
    LifecycleOwner lifecycleOwner;

    public CategoryThemeAdapter(ArrayList<ThemeCategoryModel> listThemeCategory, Context context, IOnClickCategoryTheme iOnClickCategory, LifecycleOwner lifecycleOwner) {
        this.listThemeCategory = listThemeCategory;
        this.context = context;
        this.iOnClickCategory = iOnClickCategory;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * A holder builds its inner ThemeAdapter for the position it is bound to; rebound to that same
     * position it only refreshes it, rebound to another (recycled) it builds it anew.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder.themeAdapter == null || holder.boundPosition != position) {
            // Recording the position lets a later bind to the same position take the refresh
            // branch instead of rebuilding.
            holder.boundPosition = position;
            holder.tvCategory.setText(listThemeCategory.get(position).getName());
            Log.d("fadsofkados", "onBindViewHolder: " + listThemeCategory.get(position).getListTheme().size());
            // The click callback uses the position captured here, while pos is the theme index
            // within that category.
            holder.themeAdapter = new ThemeAdapter(listThemeCategory.get(position).getListTheme(), context, new ThemeAdapter.IOnClickItemTheme() {
                @Override
                public void onClickItem(ThemeModel themeModel, int pos) {
                    // The index and list are stored before startActivity, so they are in place by
                    // the time the new activity is created.
                    PreviewActivityValue.getInstance().setThemeModels(pos, listThemeCategory.get(position).getListTheme());
                    context.startActivity(new Intent(context, PreviewActivity.class));
                    SystemUtil.setLoadNativeTheme(context);
                }
            },lifecycleOwner);

            // The cache size is the number of categories in the outer list, not the number of
            // themes in this row.
            holder.recyclerView.setItemViewCacheSize(listThemeCategory.size());
            // Tells the inner list that its own size does not change when its adapter content
            // changes.
            holder.recyclerView.setHasFixedSize(true);
            holder.recyclerView.setAdapter(holder.themeAdapter);

            // Replaced on each rebuild, so the row reports the position it was last rebuilt for.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iOnClickCategory.onClickViewAll(listThemeCategory.get(position).getListTheme(), listThemeCategory.get(position).getName(), listThemeCategory.get(position).getFolder(), listThemeCategory.get(position).getFolderBackground(), position);
                }
            });
        }else {
            // Same holder and same position: the existing ThemeAdapter is kept and only told its
            // data may have changed, so its items rebind without a new adapter.
            holder.themeAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_theme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listThemeCategory.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategory, tvViewAll;
        RecyclerView recyclerView;
        ThemeAdapter themeAdapter = null;
        /**
         * -1 marks a holder that has never been bound, so no real position can match it on the
         * first bind.
         */
        int boundPosition = -1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            tvViewAll = itemView.findViewById(R.id.tv_view_all);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    public interface IOnClickCategoryTheme {
        void onClickViewAll(ArrayList<ThemeModel> listTheme, String name, String folder, String folderBackground, int position);

        void onClickItemTheme(ThemeModel themeModel, String folder, int index, int position);
    }
}
