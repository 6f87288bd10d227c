/*
 * Group-detail listener for the face-to-face receiver whose success and failure callbacks both do
 * nothing.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.group.join.GroupManager;

class NoOpCallback implements GroupManager.GroupDetailListener {
    final FragFace2FaceReceiver receiver;

    NoOpCallback(FragFace2FaceReceiver fragment) {
        receiver = fragment;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
