/*
 * Click handler that empties the search fragment's input by setting the fragment's searchInput
 * text to an empty string.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final FragSearchToyFriend searchFragment;

    ClearSearchListener(FragSearchToyFriend friendList) {
        this.searchFragment = friendList;
    }

    @Override
    public void onClick(View view) {
        searchFragment.searchInput.setText("");
    }
}
