/*
 * Click handler in the group-detail picture popup: it calls registerListener on the group-detail
 * fragment, then dismisses the shared picPopup.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class ChooseAvatarClickListener implements View.OnClickListener {
    final FragGroupDetail detail;
    ChooseAvatarClickListener(FragGroupDetail groupDetail){
        detail = groupDetail;
    }
    @Override
    public void onClick(View view) {
        detail.registerListener();
        detail.picPopup.dismiss();
    }
}
