/*
 * Carries the alarm being deleted, so the answer can act on it. Both outcomes hide the fragment's
 * loading indicator before showing a toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * Result of deleting an alarm; only a deletion the server accepted leaves the list.
 */
class AlarmRemoveCallback extends ResultAdapter<String> {

    final FragToyAlarmList fragment;
    final MsgEntity.AlarmRecord alarm;

    AlarmRemoveCallback(FragToyAlarmList fragment, MsgEntity.AlarmRecord alarm) {
        this.fragment = fragment;
        this.alarm = alarm;
    }

    @Override
    public void onSuccess(String ret) {
        fragment.hideLoading();
        // List.remove matches by equals; if no entry matches, the list stays the same, yet the
        // success toast still shows.
        fragment.alarms.remove(alarm);
        fragment.adapter.notifyDataSetChanged();
        ToastUtil.showMessageRes(R.string.DeletedSuccess);
    }

    @Override
    public void onErrorCode(int code) {
        fragment.hideLoading();
        // On error the alarm stays in the list.
        ToastUtil.showMessageRes(R.string.DeletedFailure);
    }
}
