/*
 * Receives the reply to one subscribe request from FragRadio.subscribe. Every outcome first
 * dismisses the subscribe dialog. Success records the radio as subscribed and switches the button
 * to the cancel caption; the other outcomes show a failure toast.
 */
package com.nd.hellotoy.fragment;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class SubscribeCallback extends ResultAdapter<String> {
    final FragRadio radio;
    final MsgEntity.FmDetail radioItem;

    SubscribeCallback(FragRadio radio, MsgEntity.FmDetail radioItem){
        this.radio = radio;
        this.radioItem = radioItem;
    }

    @Override
    public void onSuccess(String result) {
        radio.subscribeDialog.dismissIfShowing();
        radio.subscribedList.add(radioItem);
        radio.subscribeButton.setText(radio.cancelText);
        DimenUtils.showToast(R.string.SubscribeSuccess);
    }

    @Override
    public void onErrorCode(int code) {
        radio.subscribeDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.SubscribeFailure);
    }

    @Override
    public void onFailure(int code, String response) {
        radio.subscribeDialog.dismissIfShowing();
        // For code 2122, the response text is passed on as the name of the existing subscription,
        // and the confirm dialog opens so the user can switch to this radio.
        if(code == 2122){
            radio.showChangeSubscribeDialog(radioItem, response);

        }else {
            DimenUtils.showToast(R.string.SubscribeFailure);
        }
    }
}
