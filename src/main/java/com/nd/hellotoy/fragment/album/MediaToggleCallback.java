/*
 * Passes the outcome of adding one lost media item back to the fragment as a success flag with the
 * row position, true on success and false on any error code.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.toy.api.ResultAdapter;

class MediaToggleCallback extends ResultAdapter<String> {
    final FragLostedMedia media;
    final int position;

    MediaToggleCallback(FragLostedMedia media, int position) {
        this.media = media;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        media.onMediaAdded(true, position);
    }

    @Override
    public void onErrorCode(int code) {
        media.onMediaAdded(false, position);
    }

}
