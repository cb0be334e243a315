/*
 * Handles taps in the category background list for the fragment reached through callback.owner.
 * Tapping a single background first checks storage permission and keyboard setup. If either is
 * missing it opens a permission dialog wired to a PermissionClickListener; otherwise it shows an
 * interstitial whose ItemInterCallback opens the detail screen. Tapping view-all logs the category
 * and opens the category detail screen directly, and both paths save allItems to the fragment
 * before launching through the shared detailLauncher.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.lantavel.themes.photo.myphotokeyboard.UtilityAds;
import com.lantavel.themes.photo.myphotokeyboard.activity.BaseActivity;
import com.lantavel.themes.photo.myphotokeyboard.activity.DetailBackgroundActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.CategoryBackgroundAdapter;
import com.lantavel.themes.photo.myphotokeyboard.dialog.PermissionDialog;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;
import com.lantavel.themes.photo.myphotokeyboard.util.AdmobEvent;
import com.lantavel.themes.photo.myphotokeyboard.util.Constance;

import java.util.ArrayList;

class CategoryClickListener implements CategoryBackgroundAdapter.IOnClickCategory {
    final CategoryResponseCallback callback;
    /**
     * Raw list kept as given and handed to saveBackgroundList before each launch.
     */
    final ArrayList allItems;

    @Override
    public void onClickItemBackground(BackgroundModel backgroundModel, int position, int categoryPosition) {
        // Recorded before any check, so the category position is stored even when the permission
        // dialog is shown instead.
        callback.owner.setCategoryPosition(categoryPosition);
        if (!Constance.checkStoragePermission(callback.owner.getContext()) || !Constance.checkIfEnabledAndDefaultKB(callback.owner.getContext())) {
            // The new dialog replaces the fragment's permissionDialog so BaseFragment's refresh
            // methods can update it. The listener carries the model and position, so applying from
            // the dialog ends in the same detail launch as a direct tap.
            callback.owner.permissionDialog = new PermissionDialog(callback.owner.requireActivity(), new PermissionClickListener(this, backgroundModel, position));
            callback.owner.permissionDialog.show();
            return;
        }
        // clickLocked is set before the ad is requested; while it stays true, later taps do
        // nothing on this path.
        if (!callback.owner.clickLocked) {
            callback.owner.clickLocked = true;
            ((BaseActivity) callback.owner.requireActivity()).showInter(callback.owner.requireActivity(), "inter_background", new ItemInterCallback(this, backgroundModel), true);
            Bundle admobCenterClick = new Bundle();
            // Positions are zero-based, so a tap on position 0 logs background_1.
            admobCenterClick.putString("background_number", "background_" + (position + 1));
            AdmobEvent.logEvent(callback.owner.requireActivity(), "Background_select", admobCenterClick);
        }
    }

    @Override
    public void onClickViewAll(ArrayList<BackgroundModel> listBackground, String categoryName, int position) {
        // Positions 0 to 13 map to a fixed category key that is both logged and passed on; any
        // other position skips the log and keeps lunar_ny. For example, position 3 logs and passes
        // biblem.
        String name = "lunar_ny";
        if (position == 0) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "dragon");
            name = "dragon";
        } else if (position == 1) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "game");
            name = "game";
        } else if (position == 2) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "anime");
            name = "anime";
        } else if (position == 3) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "biblem");
            name = "biblem";
        } else if (position == 4) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "halloween");
            name = "halloween";
        } else if (position == 5) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "korean");
            name = "korean";
        } else if (position == 6) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "magic");
            name = "magic";
        } else if (position == 7) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "music");
            name = "music";
        } else if (position == 8) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "neon");
            name = "neon";
        } else if (position == 9) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "new_year");
            name = "new_year";
        } else if (position == 10) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "rainbow");
            name = "rainbow";
        } else if (position == 11) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "valentine");
            name = "valentine";
        } else if (position == 12) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "christmas");
            name = "christmas";
        } else if (position == 13) {
            UtilityAds.logEvent(callback.owner.requireActivity(), "Background_click", "background_category", "love_couple");
            name = "love_couple";
        }
        Intent intent = new Intent(callback.owner.requireContext(), DetailBackgroundActivity.class);
        Bundle bundle = new Bundle();
        // Every value goes into a nested bundle stored under the extra key bundle, so the receiver
        // must read that bundle before the individual keys; the list can go through
        // putSerializable because its type is ArrayList.
        bundle.putSerializable("isMyBackground", false);
        bundle.putSerializable("listBackground", listBackground);
        bundle.putSerializable("categoryName", categoryName);
        bundle.putSerializable("name", name);
        intent.putExtra("bundle", bundle);
        // Same save-then-launch order as the ad callbacks use.
        callback.owner.saveBackgroundList(allItems);
        callback.owner.detailLauncher.launch(intent);
    }

    CategoryClickListener(CategoryResponseCallback categoryResponseCallback, ArrayList allItems) {
        this.callback = categoryResponseCallback;
        this.allItems = allItems;
    }
}
