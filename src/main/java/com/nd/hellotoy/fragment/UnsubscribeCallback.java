/*
 * Handles the reply to deleting one radio subscription. On success it drops the radio from the
 * local subscribed list, restores the subscribe caption and shows a toast. An error code only
 * dismisses the wait dialog and shows a failure toast.
 */
package com.nd.hellotoy.fragment;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class UnsubscribeCallback extends ResultAdapter<String> {
    final FragRadio radio;
    final MsgEntity.FmDetail radioItem;

    UnsubscribeCallback(FragRadio radio, MsgEntity.FmDetail radioItem){
        this.radio = radio;
        this.radioItem = radioItem;
    }

    @Override
    public void onSuccess(String result) {
        // List.remove(Object) removes only the first element equal to the item.
        radio.subscribedList.remove(radioItem);
        radio.unsubscribeDialog.dismissIfShowing();
        radio.subscribeButton.setText(radio.subscribeText);
        DimenUtils.showToast(R.string.UnsubscribeSuccess);
    }

    @Override
    public void onErrorCode(int code) {
        radio.unsubscribeDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.UnsubscribeFailure);
    }
}
