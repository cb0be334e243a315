/*
 * Runs once the interstitial shown from the permission dialog's apply button finishes, then opens
 * the detail screen for the chosen background. It reaches the owning fragment through the
 * permission listener's chain of references. It writes the background's name and original path
 * into the fragment's shared success intent, saves the full item list and launches that intent.
 */
package com.lantavel.themes.photo.myphotokeyboard.fragment;

import com.welvora.library.ads.callback.InterCallback;

class ApplyInterCallback extends InterCallback {
    final PermissionClickListener permissionListener;

    @Override
    public void onNextAction() {
        super.onNextAction();
        // These extras overwrite whatever an earlier selection left on the same shared intent.
        permissionListener.categoryListener.callback.owner.intentSuccess.putExtra("backgroundName", permissionListener.model.getName());
        permissionListener.categoryListener.callback.owner.intentSuccess.putExtra("backgroundPath", permissionListener.model.getPathOriginal());
        permissionListener.categoryListener.callback.owner.intentSuccess.putExtra("isMyBackground", true);
        permissionListener.categoryListener.callback.owner.intentSuccess.putExtra("screen", "background");
        permissionListener.categoryListener.callback.owner.saveBackgroundList(permissionListener.categoryListener.allItems);
        permissionListener.categoryListener.callback.owner.detailLauncher.launch(permissionListener.categoryListener.callback.owner.intentSuccess);
    }

    ApplyInterCallback(PermissionClickListener permissionClickListener) {
        this.permissionListener = permissionClickListener;
    }
}
