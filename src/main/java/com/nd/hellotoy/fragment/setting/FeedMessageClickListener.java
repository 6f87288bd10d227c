/*
 * Opens an image preview when a feedback row holding an image is tapped, unless the fragment
 * reports that submission is throttled.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

import com.nd.hellotoy.group.join.MsgService;

class FeedMessageClickListener implements View.OnClickListener {
    final FragFeedBack fragment;

    FeedMessageClickListener(FragFeedBack fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isSubmitThrottled()) {
            // The view's tag must be an Integer index into feedbackList. A null tag throws when it
            // is unboxed.
            int tag = (Integer) v.getTag();
            MsgService.MsgItem item = fragment.feedbackList.get(tag);
            if (item != null) {
                // Type 2 is the type that UploadImageCallback gives to image items.
                if (item.getTargetType() == 2) {
                    fragment.showImagePreview(item.getDisplayName());
                }
            }
        }
    }
}
