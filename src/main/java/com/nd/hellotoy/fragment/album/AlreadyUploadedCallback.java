/*
 * Appends the media the user has already uploaded to FragUserAlreadUploadMedia's list and
 * refreshes the adapter when the server replies.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlreadyUploadedCallback extends ResultAdapter<ArrayList<MsgEntity.MediaDetail>> {
    final FragUserAlreadUploadMedia fragment;

    AlreadyUploadedCallback(FragUserAlreadUploadMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.MediaDetail> mediaDetails) {
        // A null or empty reply leaves the list and adapter untouched; results are appended, so
        // each call adds to what is already shown.
        if (mediaDetails != null && mediaDetails.size() != 0) {
            fragment.mediaList.addAll(mediaDetails);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
    }
}
