/*
 * Lets FragChildInfo's title back button leave only when confirmLeave returns true; when it
 * returns false, nothing happens here and the fragment's own prompt takes over.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

/**
 * Title back button: leaves at once when nothing was edited; with unsaved edits the fragment asks
 * first and its dialog decides.
 */
class ChildInfoBackClickListener implements View.OnClickListener {

    final FragChildInfo fragment;

    ChildInfoBackClickListener(FragChildInfo fragChildInfo) {
        this.fragment = fragChildInfo;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.confirmLeave()) {
            this.fragment.goBack();
        }
    }
}
