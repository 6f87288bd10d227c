/*
 * Receives group details fetched by GroupDetailRunnable. It asks the face-to-face receiver to show
 * its join dialog with the group name, the key and the message. A null result or an error code
 * does nothing.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class GroupDetailCallback extends ResultAdapter<MsgEntity.GroupDetial> {
    final GroupDetailRunnable runnable;

    GroupDetailCallback(GroupDetailRunnable detailRunnable) {
        runnable = detailRunnable;
    }

    @Override
    public void onSuccess(MsgEntity.GroupDetial detial) {
        if (detial != null) {
            runnable.parent.receiver.showJoinDialog(detial.groupName, runnable.groupInfo, runnable.message);
        }
    }

    @Override
    public void onErrorCode(int errCode) {

    }
}
