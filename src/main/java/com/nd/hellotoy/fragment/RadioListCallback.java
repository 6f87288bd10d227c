/*
 * Second step of FragRadio's loading chain: fills the radio gallery with the returned radios. A
 * null or empty result, or an error code, shows the error view instead.
 */
package com.nd.hellotoy.fragment;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class RadioListCallback extends ResultAdapter<ArrayList<MsgEntity.FmDetail>> {
    final FragRadio radio;

    RadioListCallback(FragRadio radio){
        this.radio = radio;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.FmDetail> result) {
        if(result == null || result.size() == 0){
            radio.showErrorView();

        }else{
            radio.showContentView();

            // Refilled in place because galleryAdapter wraps this same list. The indicator gets
            // one page per radio.
            radio.radioList.clear();
            radio.radioList.addAll(result);
            radio.pageIndicator.setPageSize(radio.radioList.size());
            radio.galleryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorCode(int code) {
        radio.showErrorView();
    }
}
