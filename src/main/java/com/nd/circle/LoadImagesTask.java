/*
 * Runnable posted from initView that queries image folders, fills the folder adapter and shows the
 * folder list, or the no-media image when no folders come back.
 */
package com.nd.circle;

import android.view.View;

import com.luminous.pick.ImageFolder;

import java.util.ArrayList;

class LoadImagesTask implements Runnable {
    final ImagePickerActivity activity;

    LoadImagesTask(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void run() {
        ArrayList<ImageFolder> folders = activity.getFolders();

        activity.folderAdapter.setFolders(folders);

        activity.gridView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);

        activity.toggleEmptyView(activity.listView, folders.isEmpty());
    }
}
