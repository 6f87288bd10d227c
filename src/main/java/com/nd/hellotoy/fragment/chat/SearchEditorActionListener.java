/*
 * Starts a group search when the keyboard's search action is pressed.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FragGroupSearchList owner;

    SearchEditorActionListener(FragGroupSearchList owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action. Any other action returns false and keeps its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.searchGroup();
            return true;
        }
        return false;
    }
}
