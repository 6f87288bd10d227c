/*
 * Handles the like button on a received greeting. It finds the greeting by the position stored in
 * the button's tag, derives the opposite isPraise state, and sends the request with a
 * ReceiveLikeCallback that updates the item on success.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

class ReceiveLikeClickListener implements View.OnClickListener {

    final FragGreetingReceive fragment;

    ReceiveLikeClickListener(FragGreetingReceive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The tag must hold an Integer position within greetings; a null tag fails on unboxing.
        final int position = (Integer) view.getTag();
        final MsgEntity.Greeting item = fragment.greetings.get(position);

        int markState = 0;
        // isPraise 1 gives 0; any other value gives 1.
        if (item.isPraise == 1) {
            markState = 0;
        }
        else {
            markState = 1;
        }

        // When the derived state is 0, no request is sent.
        if (markState != 0) {
            ToyApi.InboxApi.deleteInboxItem(item.greetingId, markState, new ReceiveLikeCallback(this, item,
                    markState));
        }

    }

}
