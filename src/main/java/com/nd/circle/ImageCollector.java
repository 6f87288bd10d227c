/*
 * Builds one folder's image list from a MediaStoreHelper query, keeping only images whose folder
 * name equals that folder's name. Each item starts selected if the activity's selectedPaths
 * already holds its path, so selections carry over between folders. getResult returns the list
 * reversed.
 */
package com.nd.circle;

import com.luminous.pick.ImageFolder;
import com.luminous.pick.ImageItem;
import com.luminous.pick.MediaStoreHelper;

import java.util.ArrayList;
import java.util.Collections;

class ImageCollector implements MediaStoreHelper.Callback {
    final ImagePickerActivity activity;

    final ImageFolder folder;
    ArrayList<ImageItem> imageList;

    ImageCollector(ImagePickerActivity imagePickerActivity, ImageFolder folder) {
        activity = imagePickerActivity;
        this.folder = folder;
        imageList = new ArrayList<ImageItem>();
    }

    @Override
    public Object getResult() {
        return getImageList();
    }

    @Override
    public void onImage(String path, String folderName) {
        if (folder.name.equals(folderName)) {
            ImageItem image = new ImageItem();
            image.path = path;
            image.folder = folder;
            imageList.add(image);
            image.selected = activity.selectedPaths.contains(image.path);
        }
    }

    public ArrayList<ImageItem> getImageList() {
        // Reverses the stored list in place, so a second call would restore the query order.
        Collections.reverse(imageList);
        return imageList;
    }
}
