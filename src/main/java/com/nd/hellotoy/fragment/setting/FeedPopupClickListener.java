/*
 * Click listener that holds a FeedbackAdapter, but its onClick body is empty, so a click has no
 * effect.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

class FeedPopupClickListener implements View.OnClickListener {
    final FragFeedBack.FeedbackAdapter listener;

    FeedPopupClickListener(FragFeedBack.FeedbackAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
