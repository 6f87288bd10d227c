/*
 * Receives the server's alarm list for FragToyAlarmList and writes it into the fragment's alarms
 * list, which the fragment's adapter shows.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

/**
 * Replaces the alarm list with the toy's alarms from the server.
 */
class AlarmListLoadCallback extends ResultAdapter<ArrayList<MsgEntity.AlarmRecord>> {

    final FragToyAlarmList fragment;

    AlarmListLoadCallback(FragToyAlarmList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.AlarmRecord> ret) {
        // Clearing before adding makes a reload replace the rows instead of appending to them; a
        // null answer leaves the list empty.
        fragment.alarms.clear();
        if (ret != null) {
            fragment.alarms.addAll(ret);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        // On failure the list keeps its previous rows and only a network error toast appears.
        ToastUtil.showMessageRes(R.string.network_connect_error);
    }
}
