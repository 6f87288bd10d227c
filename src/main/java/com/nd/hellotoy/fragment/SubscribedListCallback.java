/*
 * First step of FragRadio's loading chain. It replaces the subscribed list with the server's, then
 * requests the full radio list. An error code shows the error view, and the radio list is not
 * requested.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class SubscribedListCallback extends ResultAdapter<ArrayList<MsgEntity.FmDetail>> {
    final FragRadio radio;

    SubscribedListCallback(FragRadio radio){
        this.radio = radio;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.FmDetail> result) {
        radio.subscribedList.clear();

        // The list stays empty when no toy is bound (id 0), even if the server returned entries.
        // selectedIndex moves to 0 only when there are subscriptions.
        if(UserSession.getCurrentToyId() != 0L && result != null && result.size() != 0){
            radio.subscribedList.addAll(result);
            radio.selectedIndex = 0;
        }

        radio.loadRadioList();
    }

    @Override
    public void onErrorCode(int code) {
        radio.showErrorView();
    }
}
