/*
 * Runs once the interstitial from a direct background tap finishes, then opens the detail screen
 * for that background. It writes the model's name and original path, plus fixed flags, into the
 * fragment's shared success intent. It then saves the category listener's full item list and
 * launches the intent through the fragment's detail launcher.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import com.welvora.library.ads.callback.InterCallback;
import com.lantavel.themes.photo.myphotokeyboard.model.BackgroundModel;

class ItemInterCallback extends InterCallback {
    final CategoryClickListener categoryListener;
    final BackgroundModel model;

    @Override
    public void onNextAction() {
        super.onNextAction();
        categoryListener.callback.owner.intentSuccess.putExtra("backgroundName", model.getName());
        categoryListener.callback.owner.intentSuccess.putExtra("backgroundPath", model.getPathOriginal());
        categoryListener.callback.owner.intentSuccess.putExtra("isMyBackground", true);
        categoryListener.callback.owner.intentSuccess.putExtra("screen", "background");
        categoryListener.callback.owner.saveBackgroundList(categoryListener.allItems);
        categoryListener.callback.owner.detailLauncher.launch(categoryListener.callback.owner.intentSuccess);
    }

    ItemInterCallback(CategoryClickListener categoryClickListener, BackgroundModel backgroundModel) {
        this.categoryListener = categoryClickListener;
        this.model = backgroundModel;
    }
}
