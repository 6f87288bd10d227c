/*
 * Shows the unread dot while FragGroupChat reports a count above zero. A count of zero or less
 * hides it.
 */
package com.nd.hellotoy.aty;

import android.view.View;

import com.nd.hellotoy.fragment.FragGroupChat;

class UnreadHintListener implements FragGroupChat.UnreadListener {

    final AtyMain owner;

    UnreadHintListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onCountChanged(int count) {
        owner.unreadHint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

}
