/*
 * Action listener for a push tips dialog whose result is dropped; onResult does nothing.
 */
package com.nd.hellotoy.fragment.friend;

import com.nd.hellotoy.view.content.TipsDialog;

class FzxPushIgnoreHandler extends TipsDialog.SimpleActionListener {
    final FzxPushListener outerListener;
    FzxPushIgnoreHandler(FzxPushListener listener){
        this.outerListener = listener;
    }

    @Override
    public void onResult(TipsDialog dialog) {

    }
}
