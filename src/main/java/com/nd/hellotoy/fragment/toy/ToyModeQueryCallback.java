/*
 * Reads the toy's key-value status for FragToySwitchMode and passes the MODE_CHANGE value to
 * parseMode. A null reply, an error code or an exception while reading the entries all show the
 * error view.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.request.KeyValueRequest;

import java.util.ArrayList;

class ToyModeQueryCallback extends ResultAdapter<KeyValueRequest.KeyValueResponse> {

    final FragToySwitchMode fragment;

    ToyModeQueryCallback(FragToySwitchMode fragToySwitchMode) {
        this.fragment = fragToySwitchMode;
    }

    @Override
    public void onSuccess(KeyValueRequest.KeyValueResponse ret) {
        if (ret == null) {
            fragment.showErrorView();
            return;
        }

        // Only ONLINE continues. OFFLINE, SLEEP and unmatched states return silently, without the
        // error view.
        MsgEntity.ToyStatusOnline status = MsgEntity.ToyStatusOnline.match(ret.online);
        if (status == MsgEntity.ToyStatusOnline.OFFLINE) {
            return;
        } else if (status == MsgEntity.ToyStatusOnline.SLEEP) {
            return;
        } else if (status == MsgEntity.ToyStatusOnline.ONLINE) {
        } else {
            return;
        }

        // A null elements list or a null entry key throws inside this block and lands in the
        // catch, which shows the error view.
        try {
            final ArrayList<KeyValueRequest.KeyValueEntry> valuePairs = ret.elements;
            final int valueCount = valuePairs.size();
            if (valueCount == 0) {
                return;
            }

            // Only the first matching entry is parsed. An empty list or no match leaves the screen
            // unchanged.
            for (int i = 0; i !=valueCount; ++ i) {
                final KeyValueRequest.KeyValueEntry entry = valuePairs.get(i);
                if (entry.key.equals(MsgEntity.ToyQueryDataKey.MODE_CHANGE.key)) {
                    fragment.parseMode(entry.value);
                    return;
                }
            }
        } catch(Exception err) {
            err.printStackTrace();
            this.fragment.showErrorView();
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        fragment.showErrorView();
    }
}
