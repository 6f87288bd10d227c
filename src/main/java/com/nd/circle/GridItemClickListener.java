/*
 * Multi-pick grid handler: it looks up the tapped image in the grid adapter and passes it to
 * ImagePickerActivity.onImageClick, which toggles selection within the maxImages limit.
 */
package com.nd.circle;

import android.view.View;
import android.widget.AdapterView;

import com.luminous.pick.ImageItem;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerActivity activity;

    GridItemClickListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem image = activity.imageAdapter.getImage(position);
        activity.onImageClick(view, position, image);
    }
}
