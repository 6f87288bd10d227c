/*
 * Opens the image pager at the tapped photo with all of the moment's photos. The tapped view's
 * measured size is stored in ImagePagerActivity's static imageSize before start runs.
 */
package com.nd.circle;

import android.view.View;

import com.nd.circle.widgets.MultiImageView;
import com.nostra13.universalimageloader.core.assist.ImageSize;

class CommentPhotoClickListener implements MultiImageView.OnImageClickListener {
    final FragCommentDetail detail;

    CommentPhotoClickListener(FragCommentDetail fragCommentDetail) {
        detail = fragCommentDetail;
    }

    @Override
    public void onImageClick(View v, int clickedPosition) {
        ImagePagerActivity.imageSize = new ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
        ImagePagerActivity.start(v, detail.activity, detail.moment.photos, clickedPosition);
    }
}
