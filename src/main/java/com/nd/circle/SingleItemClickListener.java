/*
 * Grid handler used when only one image may be picked. It forwards the tapped image to
 * onImageClick, so a single pick goes through the same limit check as multi-pick.
 */
package com.nd.circle;

import android.view.View;
import android.widget.AdapterView;

import com.luminous.pick.ImageItem;

class SingleItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerActivity activity;

    SingleItemClickListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem image = activity.imageAdapter.getImage(position);
        activity.onImageClick(view, position, image);
    }
}
