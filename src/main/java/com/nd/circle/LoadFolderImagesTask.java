/*
 * Runnable posted by loadFolderImages that queries one folder's images, gives them to the grid
 * adapter and switches from the folder list to the grid. If the folder yields no images,
 * toggleEmptyView hides the grid again and shows the no-media image.
 */
package com.nd.circle;

import android.view.View;

import com.luminous.pick.ImageFolder;
import com.luminous.pick.ImageItem;

import java.util.ArrayList;

class LoadFolderImagesTask implements Runnable {
    final ImagePickerActivity activity;
    final ImageFolder folder;

    LoadFolderImagesTask(ImagePickerActivity imagePickerActivity, ImageFolder folder) {
        activity = imagePickerActivity;
        this.folder = folder;
    }

    @Override
    public void run() {
        ArrayList<ImageItem> images = activity.getImagesInFolder(folder);
        activity.imageAdapter.setImages(images);
        activity.listView.setVisibility(View.GONE);
        activity.gridView.setVisibility(View.VISIBLE);
        activity.toggleEmptyView(activity.gridView, images.isEmpty());

    }
}
