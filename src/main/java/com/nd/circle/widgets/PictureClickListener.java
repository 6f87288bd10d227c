/*
 * Click listener for a filled picture slot; it opens ShowPictureActivity for the slot's path and
 * passes the slot's view id, so the result can name the slot it concerns.
 */
package com.nd.circle.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.circle.MomentConstants;
import com.nd.circle.ShowPictureActivity;

/**
 * A tap on a chosen picture shows it full screen with a remove button. The slot's view id goes
 * along, so that the editor's activity can remove this slot when the result asks for it.
 */
class PictureClickListener implements View.OnClickListener {

    final AddPicture picture;
    final Activity activity;
    final String path;

    PictureClickListener(AddPicture picture, Activity activity, String path) {
        this.picture = picture;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // A slot without an id gets a generated one on its first tap and keeps it. Later taps
        // therefore send the same id, and the activity can find this view by it.
        if (picture.getId() == View.NO_ID) {
            picture.setId(View.generateViewId());
        }
        Intent intent = new Intent(activity, ShowPictureActivity.class);
        intent.putExtra(ShowPictureActivity.EXTRA_PICTURE_URL, ImageLoaderUtils.getImageUrl(path));
        intent.putExtra(ShowPictureActivity.EXTRA_RELATE_VIEW_ID, picture.getId());
        // The answer comes back to the activity's onActivityResult under REQUEST_PICK_IMAGE.
        activity.startActivityForResult(intent, MomentConstants.RequestCodes.REQUEST_PICK_IMAGE);
    }
}
