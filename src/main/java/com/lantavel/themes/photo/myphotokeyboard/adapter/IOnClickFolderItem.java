/*
 * Callback receiving the folder whose row was tapped in a folder list.
 */
package com.lantavel.themes.photo.myphotokeyboard.adapter;

import com.lantavel.themes.photo.myphotokeyboard.model.FolderModel;

public interface IOnClickFolderItem {
    void onClickFolderItem(FolderModel folderModel);
}
