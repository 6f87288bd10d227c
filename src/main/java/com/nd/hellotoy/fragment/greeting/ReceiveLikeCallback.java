/*
 * Applies a like or unlike to a received greeting only after the server accepts it, then redraws
 * the list; a failure leaves the item unchanged and shows a connection-error toast.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class ReceiveLikeCallback extends ResultAdapter<String> {

    final ReceiveLikeClickListener listener;

    final MsgEntity.Greeting message;

    final int likeState;

    ReceiveLikeCallback(ReceiveLikeClickListener listener, MsgEntity.Greeting message, int likeState) {
        this.listener = listener;
        this.message = message;
        this.likeState = likeState;
    }

    @Override
    public void onSuccess(String data) {

        message.isPraise = likeState;
        // likeState 1 adds one to the count and any other value subtracts one, so praise 4 becomes
        // 5 on like and 3 otherwise.
        message.praise = message.praise + (likeState == 1 ? 1 : -1);
        listener.fragment.receiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        ToastUtil.showMessageRes(R.string.network_connect_error);
    }

}
