/*
 * The search button hides the soft keyboard before running the fragment's search.
 */
package com.nd.hellotoy.fragment.friend;

import android.view.View;

class FzxSearchClickListener implements View.OnClickListener {
    final FragSearchToyFriendFzx fzxFragment;
    FzxSearchClickListener(FragSearchToyFriendFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public void onClick(View view) {
        fzxFragment.activity.hideKeyboard();
        fzxFragment.doSearch();
    }
}
