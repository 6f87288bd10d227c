/*
 * Handles the result of a cover-URL request: a new, non-empty URL different from the one the
 * callback was built with is shown in the activity's cover image, and the result is saved to the
 * user session whether or not it changed.
 */
package com.nd.circle;

import android.text.TextUtils;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ProgressCallback;

class BackgroundUpdateCallback extends ProgressCallback<String> {

    final FriendCircleAty activity;
    final String originalUrl;

    BackgroundUpdateCallback(FriendCircleAty activity, String originalUrl) {
        this.activity = activity;
        this.originalUrl = originalUrl;
    }

    @Override
    public void onSuccess(String url) {
        // A null result becomes an empty string, so the equality check cannot fail on null and an
        // empty value rather than null is saved.
        if (null == url)
            url = "";
        if (!TextUtils.isEmpty(url) && !url.equals(originalUrl)) {
            ImageLoaderUtils.getInstance().displayImage(url, activity.coverImage);
        }
        UserSession.saveCoverUrl(url);

    }

    /**
     * Failures are ignored, so the cover view and the saved URL keep their previous values.
     */
    @Override
    public void onFailure(int errorId, String error) {

    }

}
