/*
 * Turns a MediaStoreHelper query into a list of image folders. Each onImage call is counted
 * against its folder name, and getResult copies the folders into a new list. The LinkedHashMap
 * keeps folders in the order the query first reports them.
 */
package com.nd.circle;

import com.luminous.pick.ImageFolder;
import com.luminous.pick.MediaStoreHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class FolderCollector implements MediaStoreHelper.Callback {
    Map<String, ImageFolder> folderMap;
    final ImagePickerActivity activity;

    FolderCollector(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
        folderMap = new LinkedHashMap<String, ImageFolder>();
    }

    @Override
    public Object getResult() {
        return this.getFolderList();
    }

    @Override
    public void onImage(String path, String folder) {
        ImageFolder imageFolder = folderMap.get(folder);
        if (imageFolder == null) {
            imageFolder = new ImageFolder();
            imageFolder.name = folder;
            imageFolder.imageCount = 1;
            folderMap.put(folder, imageFolder);
        } else {
            imageFolder.imageCount++;
        }
        // coverPath is overwritten on every image, so each folder's cover is the last image the
        // query reports for it.
        imageFolder.coverPath = path;
    }

    public ArrayList<ImageFolder> getFolderList() {
        return new ArrayList<ImageFolder>(folderMap.values());
    }
}
