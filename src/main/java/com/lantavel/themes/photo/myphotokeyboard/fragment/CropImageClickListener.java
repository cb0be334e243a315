package com.lantavel.themes.photo.myphotokeyboard.fragment;

import android.content.Intent;

import com.lantavel.themes.photo.myphotokeyboard.activity.CropActivity;
import com.lantavel.themes.photo.myphotokeyboard.adapter.IOnClickImageItem;
import com.lantavel.themes.photo.myphotokeyboard.model.ImageModel;

class CropImageClickListener implements IOnClickImageItem {
    final BackgroundFragment owner;

    @Override
    public void onClickImageItem(int i) {
        Intent intent = new Intent(owner.getContext(), CropActivity.class);
        intent.putExtra("path", ((ImageModel) owner.listImage.get(i)).getPath());
        owner.clickLocked = false;
        owner.detailLauncher.launch(intent);
    }

    CropImageClickListener(BackgroundFragment backgroundFragment) {
        this.owner = backgroundFragment;
    }
}
