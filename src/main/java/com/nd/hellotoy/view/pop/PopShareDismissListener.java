/*
 * Relays the share popup's dismissal to the share-to-friend owner's listener as an onDismiss call.
 */
package com.nd.hellotoy.view.pop;

import android.widget.PopupWindow;

class PopShareDismissListener implements PopupWindow.OnDismissListener {

    final PopShareToFriend shareToFriend;


    PopShareDismissListener(final PopShareToFriend shareToFriend) {
        this.shareToFriend = shareToFriend;
    }


    @Override
    public void onDismiss() {
        this.shareToFriend.listener.onDismiss();
    }

}
