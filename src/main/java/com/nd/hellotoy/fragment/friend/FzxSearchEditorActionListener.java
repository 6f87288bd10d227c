/*
 * Runs the search when the keyboard's search action fires. Returning true consumes that action;
 * any other action returns false and keeps its default handling.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FzxSearchEditorActionListener implements TextView.OnEditorActionListener {
    final FragSearchToyFriendFzx fzxFragment;
    FzxSearchEditorActionListener(FragSearchToyFriendFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            fzxFragment.doSearch();
            return true;
        }
        return false;
    }
}
