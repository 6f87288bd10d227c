/*
 * Companion click handler in the same picture popup: it calls unregisterListener on the
 * group-detail fragment, then dismisses picPopup.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class ChooseImageClickListener implements View.OnClickListener {
    final FragGroupDetail detail;
    ChooseImageClickListener(FragGroupDetail groupDetail){
        detail = groupDetail;
    }
    @Override
    public void onClick(View view) {
        detail.unregisterListener();
        detail.picPopup.dismiss();
    }
}
