/*
 * Handles taps in the folder list. For an in-range position it titles the screen as
 * name(selected/total) and queues a load of that folder's images, which swaps the list for the
 * grid.
 */
package com.nd.circle;

import android.view.View;
import android.widget.AdapterView;

import com.luminous.pick.ImageFolder;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerActivity activity;

    GalleryItemClickListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> spinner, View view, int position, long row) {
        if (position >= 0 && position < activity.folderAdapter.getCount()) {
            ImageFolder folder = activity.folderAdapter.getFolder(position);

            // For a folder named Camera with 2 of its 40 images selected, the title reads
            // Camera(2/40).
            activity.setTitleText(folder.name + "(" + folder.selectedCount + "/" + folder.imageCount + ")");

            activity.loadFolderImages(folder);
        }
    }
}
