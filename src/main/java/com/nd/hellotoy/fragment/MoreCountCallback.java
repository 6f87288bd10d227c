/*
 * Receives a user status check for a FragMore and turns its result into the feedback red dot. A
 * positive result shows the dot and sets hasNewFeedback; any other value hides the dot and clears
 * the flag.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.post.UserStatusCheck;

class MoreCountCallback extends ResultAdapter<UserStatusCheck.UserStatusCheckResponse> {
    final FragMore moreFragment;

    MoreCountCallback(FragMore inst) {
        moreFragment = inst;
    }

    /**
     * Errors are ignored, so the dot and the flag keep their previous state.
     */
    @Override
    public void onErrorCode(int errCode) {

    }

    @Override
    public void onSuccess(UserStatusCheck.UserStatusCheckResponse result) {
        if (result.result > 0) {
            moreFragment.hasNewFeedback = true;
            moreFragment.feedbackDot.setVisibility(View.VISIBLE);
            if (moreFragment.listener != null) {
                // The listener gets the combined state, so the overall red dot stays on while a
                // new version is pending even when there is no new feedback.
                moreFragment.listener.onRedDotChanged(moreFragment.hasNewVersion || moreFragment.hasNewFeedback);
            }
        } else {
            moreFragment.feedbackDot.setVisibility(View.INVISIBLE);
            moreFragment.hasNewFeedback = false;
            if (moreFragment.listener != null) {
                moreFragment.listener.onRedDotChanged(moreFragment.hasNewVersion || moreFragment.hasNewFeedback);
            }
        }
    }
}
