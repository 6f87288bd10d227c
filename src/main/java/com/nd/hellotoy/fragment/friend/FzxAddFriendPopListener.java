/*
 * Acts on the add-friend pop list of FragFriendListFzx.
 */
package com.nd.hellotoy.fragment.friend;

import android.content.Intent;

import com.nd.hellotoy.view.pop.PopListItems;
import com.zbar.lib.CaptureCodeActivity;

class FzxAddFriendPopListener implements PopListItems.PopListItemsCallback {
    final FragFriendListFzx fzxFragment;
    FzxAddFriendPopListener(FragFriendListFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public void onCancel() {

    }

    @Override
    public void onItemSelected(int idx) {
        // Entry 0 starts the code scanner activity for a result. Entry 1 opens the search screen
        // with arguments built from the fragment's toyId. Cancel and any other index do nothing.
        if (idx == 0) {
            Intent intent = new Intent(fzxFragment.activity, CaptureCodeActivity.class);
            // 111: request code of the scan result
            fzxFragment.startActivityForResult(intent, 111);
        }
        else if (idx == 1) {
            fzxFragment.startFragment(FragSearchToyFriendFzx.class, FragSearchToyFriendFzx.newArguments(fzxFragment.toyId));
        }
    }
}
