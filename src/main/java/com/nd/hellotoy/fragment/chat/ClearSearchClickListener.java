/*
 * Empties the search fragment's input box whenever the attached view is clicked, by setting its
 * text to an empty string.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final FragGroupSearchList owner;

    ClearSearchClickListener(FragGroupSearchList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchEdit.setText("");
    }
}
