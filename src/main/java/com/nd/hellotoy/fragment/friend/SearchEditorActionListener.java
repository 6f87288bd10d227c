/*
 * Runs the search when the keyboard's search action fires. Returning true consumes that action;
 * any other action returns false and keeps its default handling.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FragSearchToyFriend searchFragment;
    SearchEditorActionListener(FragSearchToyFriend fragment){ this.searchFragment = fragment;}

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            searchFragment.doSearch();
            return true;
        }
        return false;
    }
}
