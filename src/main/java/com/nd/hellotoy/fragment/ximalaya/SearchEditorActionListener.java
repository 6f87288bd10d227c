/*
 * Starts the owner's search when the keyboard action id is 3, the value of
 * EditorInfo.IME_ACTION_SEARCH, and consumes that event. Any other action is passed on.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FragXimaSearchMedia owner;

    SearchEditorActionListener(FragXimaSearchMedia owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent ev) {
        if (id == 3) {
            this.owner.search();
            return true;
        } else {
            return false;
        }
    }
}
