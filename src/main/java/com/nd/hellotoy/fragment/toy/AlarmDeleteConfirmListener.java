/*
 * Bound to one alarm when the confirm dialog is built; the positive button closes the dialog and
 * then asks FragToyAlarmList to delete that alarm.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.DialogInterface;

import com.nd.toy.api.MsgEntity;

/**
 * Positive button of the delete-alarm dialog.
 */
class AlarmDeleteConfirmListener implements DialogInterface.OnClickListener {

    final FragToyAlarmList fragment;
    final MsgEntity.AlarmRecord alarm;

    AlarmDeleteConfirmListener(FragToyAlarmList fragment, MsgEntity.AlarmRecord alarm) {
        this.fragment = fragment;
        this.alarm = alarm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, so it is already gone while the delete request runs.
        dialog.dismiss();
        fragment.deleteAlarm(alarm);
    }
}
