/*
 * Runs the fragment's search when the keyboard's search action is pressed.
 */
package com.nd.hellotoy.fragment.album;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FragSearchMedia fragment;

    SearchEditorActionListener(FragSearchMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the search action is consumed by returning true; other actions return false, so
        // their default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search();
            return true;
        }
        return false;
    }
}
