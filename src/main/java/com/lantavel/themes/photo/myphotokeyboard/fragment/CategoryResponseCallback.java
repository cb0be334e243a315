/*
 * Retrofit callback for the background category request made by BackgroundFragment. On success it
 * puts an ad placeholder before each category, sets a CategoryBackgroundAdapter on the fragment's
 * RecyclerView and starts the native ad load. On a network error or a non-2xx response it shows a
 * no-internet toast and hides the progress bar. It writes the fragment's recyclerView,
 * categoryBackgroundAdapter and progressBar fields directly.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantavel.themes.photo.myphotokeyboard.R;
import com.lantavel.themes.photo.myphotokeyboard.adapter.CategoryBackgroundAdapter;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundCategoryModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CategoryResponseCallback implements Callback<List<BackgroundCategoryModel>> {
    final BackgroundFragment owner;

    @Override
    public void onFailure(Call<List<BackgroundCategoryModel>> call, Throwable th) {
        // requireContext throws once the fragment is detached, and the catch keeps a late callback
        // from crashing.
        try {
            Toast.makeText(owner.requireContext(), owner.requireContext().getResources().getString(R.string.No_Internet), Toast.LENGTH_LONG).show();
            owner.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<List<BackgroundCategoryModel>> call, Response<List<BackgroundCategoryModel>> response) {
        if (!response.isSuccessful()) {
            // An unsuccessful HTTP status takes the same path as a network error, so the user sees
            // the same toast.
            onFailure(call, new HttpException(response));
            return;
        }
        try {
            ArrayList<BackgroundCategoryModel> listCategory = new ArrayList<>();
            // A null body leaves the list empty, but the adapter is still set and the spinner
            // still hidden.
            if (response.body() != null) {
                listCategory.addAll(response.body());
                // Insert an ad placeholder entry before every category
                ArrayList listWithAds = new ArrayList();
                // Example: categories [A, B] become [ad, A, ad, B], where each placeholder has an
                // empty background list and checkAds set to true.
                for (int i = 0; i < listCategory.size(); i++) {
                    BackgroundCategoryModel backgroundCategoryModel = new BackgroundCategoryModel();
                    backgroundCategoryModel.setListBackground(new ArrayList<>());
                    backgroundCategoryModel.checkAds = true;
                    listWithAds.add(backgroundCategoryModel);
                    listWithAds.add(listCategory.get(i));
                }
                listCategory.clear();
                listCategory.addAll(listWithAds);
            }
            owner.recyclerView.setLayoutManager(new LinearLayoutManager(owner.requireContext()));
            owner.categoryBackgroundAdapter = new CategoryBackgroundAdapter(listCategory, owner.requireContext(), new CategoryClickListener(this, listCategory), owner.getViewLifecycleOwner());
            owner.recyclerView.setHasFixedSize(true);
            owner.recyclerView.setAdapter(owner.categoryBackgroundAdapter);
            // Skips starting another native ad load while the fragment flags one as in progress.
            if (!owner.nativeLoading) {
                owner.loadNativeListBackground();
            }
            owner.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CategoryResponseCallback(BackgroundFragment backgroundFragment) {
        this.owner = backgroundFragment;
    }
}
