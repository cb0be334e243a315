/*
 * Click handler for BackgroundFragment's list of device images: it opens CropActivity with the
 * tapped picture's path through the fragment's detailLauncher.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.content.Intent;

import com.lantavel.themes.photo.myphotokeyboard.activity.CropActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.IOnClickImageItem;

class CropImageClickListener implements IOnClickImageItem {
    final BackgroundFragment owner;

    @Override
    public void onClickImageItem(int position) {
        Intent intent = new Intent(owner.getContext(), CropActivity.class);
        // position indexes owner.listImage, so the adapter must show that same list in the same
        // order.
        intent.putExtra("path", owner.listImage.get(position).getPath());
        owner.clickLocked = false;
        owner.detailLauncher.launch(intent);
    }

    CropImageClickListener(BackgroundFragment backgroundFragment) {
        this.owner = backgroundFragment;
    }
}
