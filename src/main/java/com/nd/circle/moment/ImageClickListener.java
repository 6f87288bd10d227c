/*
 * Opens the full-screen image pager for a moment's photos, starting at the tapped index.
 */
package com.nd.circle.moment;

import android.view.View;

import com.nd.circle.ImagePagerActivity;
import com.nd.circle.widgets.MultiImageView;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

class ImageClickListener implements MultiImageView.OnImageClickListener {

    final MomentAdapter adapter;
    final List photos;
    ImageClickListener(MomentAdapter adapter, List photos) {
        this.adapter = adapter;
        this.photos = photos;
    }

    @Override
    public void onImageClick(View view, int position) {

        // The tapped thumbnail's measured size goes into a static field on ImagePagerActivity
        // before start is called, so it is in place when the pager launches; that field is shared
        // by every launch.
        ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());

        ImagePagerActivity.start(view, adapter.context, photos, position);
    }


}
