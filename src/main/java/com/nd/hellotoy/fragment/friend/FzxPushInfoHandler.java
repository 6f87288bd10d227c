/*
 * When the push tips dialog reports its result, calls refreshFriendState on the outer listener's
 * fragment. It passes the push's applyId, its messageId and true.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.view.content.TipsDialog;

class FzxPushInfoHandler extends TipsDialog.SimpleActionListener {
    final FzxPushListener outerListener;
    final PushInfoEventType.PushContent pushInfo;
    FzxPushInfoHandler(FzxPushListener listener, PushInfoEventType.PushContent pushInfo){
        this.outerListener = listener;
        this.pushInfo = pushInfo;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        outerListener.fragment.refreshFriendState(pushInfo.applyId, pushInfo.messageId, true);
    }
}
