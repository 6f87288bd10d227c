/*
 * Replaces RadioManager's subscription list with the loaded items.
 */
package com.nd.hellotoy.fragment.radio;

import com.nd.toy.api.MsgEntity.FmDetail;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class FavoritesLoadCallback extends ResultAdapter<ArrayList<FmDetail>> {

    final RadioManager manager;

    FavoritesLoadCallback(RadioManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(ArrayList<FmDetail> items) { // 清除原有订阅列表
        // The list is cleared before the check, so a null or empty response leaves no
        // subscriptions. An error keeps the old list.
        manager.items.clear();
        if (items == null || items.size() == 0) {
        } else {
            manager.items.addAll(items);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
    }
}
