/*
 * Confirm button of FragRadio's change-subscription dialog. It resubscribes the chosen radio with
 * overlay 1, removes the previous subscription by name from the local list, then closes the
 * dialog.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.toy.api.MsgEntity;

class ContinueSubscribeClickListener implements View.OnClickListener {
    final FragRadio radio;
    final MsgEntity.FmDetail radioItem;
    final String subscribedName;

    ContinueSubscribeClickListener(FragRadio radio, MsgEntity.FmDetail radioItem, String subscribedName){
        this.radio = radio;
        this.radioItem = radioItem;
        this.subscribedName = subscribedName;
    }

    @Override
    public void onClick(View v) {
        radio.subscribe(radioItem, 1, 0);
        radio.removeSubscribedByName(subscribedName);
        radio.confirmDialog.dismiss();
    }
}
