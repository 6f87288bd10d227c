/*
 * Fills FragToyAlarmBellList's bells list from the server's answer and then has the adapter redraw
 * the rows.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

/**
 * Replaces the bell list with the server's bells.
 */
class BellListCallback extends ResultAdapter<ArrayList<MsgEntity.EventInfo>> {

    final FragToyAlarmBellList fragment;

    BellListCallback(FragToyAlarmBellList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.EventInfo> ret) {
        fragment.hideLoading();
        // The list is cleared before adding, so a reload after a new bell does not append
        // duplicates; a null answer leaves the list empty.
        fragment.bells.clear();
        if (ret != null) {
            fragment.bells.addAll(ret);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        fragment.hideLoading();
        ToastUtil.showMessageRes(R.string.network_connect_error);
    }
}
