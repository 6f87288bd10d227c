/*
 * Close-button listener that holds a FeedbackAdapter, but its onClick body is empty, so a click
 * does nothing.
 */
package com.nd.hellotoy.fragment.setting;

import android.view.View;

class FeedPopupCloseListener implements View.OnClickListener {
    final FragFeedBack.FeedbackAdapter listener;

    FeedPopupCloseListener(FragFeedBack.FeedbackAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
