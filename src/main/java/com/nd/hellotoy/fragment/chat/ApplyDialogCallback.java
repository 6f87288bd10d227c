/*
 * Dialog listener for the face-to-face receiver. Confirming calls AlbumApi.setAlbumName with the
 * group id and the prepared message, and ApplyResultCallback gets the reply. The other action just
 * closes the fragment.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.ToyApi.AlbumApi;

class ApplyDialogCallback extends TipsDialog.SimpleActionListener {
    final FragFace2FaceReceiver receiver;
    final GroupManager.UserGroupKey info;
    final String message;

    ApplyDialogCallback(FragFace2FaceReceiver fragment, GroupManager.UserGroupKey key, String s) {
        receiver = fragment;
        info = key;
        message = s;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        // groupId is held as a string, so Long.parseLong throws NumberFormatException unless it is
        // a decimal long.
        AlbumApi.setAlbumName(Long.parseLong(info.groupId),
                message,
                new ApplyResultCallback(this));
    }

    @Override
    public void onAction() {
        receiver.goBack();
    }
}
