/*
 * Stores the mode under one key and the alarm as Gson JSON under another. getAlarm() parses that
 * JSON into a new AlarmRecord, so the editor works on a copy. convertToEventEntity() copies the
 * alarm's fields into a ToyTimer.
 */
package com.nd.hellotoy.utils.common;

import android.os.Bundle;

import com.google.gson.Gson;
import com.nd.toy.api.MsgEntity;

/**
 * Hands an alarm to the alarm editor in its arguments: whether the editor edits an existing
 * alarm, and that alarm as JSON.
 */
public class AlarmBundleUtils {

    private static final String KEY_EDIT_MODE = "alarm_edit_mode";
    private static final String KEY_ALARM = "alarm_content";

    /** Puts the mode and, for editing, the alarm into the bundle. */
    public static void saveAlarmContent(Bundle bundle, boolean editMode, MsgEntity.AlarmRecord alarm) {
        bundle.putBoolean(KEY_EDIT_MODE, editMode);
        // A null alarm leaves the key unset, so a reused bundle can still hold an earlier alarm.
        if (alarm != null) {
            bundle.putString(KEY_ALARM, new Gson().toJson(alarm));
        }
    }

    public static boolean isEditMode(Bundle bundle) {
        // A null bundle or a missing key reads as false.
        return bundle != null && bundle.getBoolean(KEY_EDIT_MODE, false);
    }

    /** The alarm in the bundle, or null. */
    public static MsgEntity.AlarmRecord getAlarm(Bundle bundle) {
        if (bundle == null || bundle.getString(KEY_ALARM) == null) {
            return null;
        }
        return new Gson().fromJson(bundle.getString(KEY_ALARM), MsgEntity.AlarmRecord.class);
    }

    /** The alarm as the toy's timer that the server sets. */
    public static MsgEntity.ToyTimer convertToEventEntity(MsgEntity.AlarmRecord alarm) {
        // Only these six fields are copied, and alarm must not be null.
        MsgEntity.ToyTimer timer = new MsgEntity.ToyTimer();
        timer.toyId = alarm.toyId;
        timer.time = alarm.time;
        timer.weekday = alarm.weekday;
        timer.tag = alarm.tag;
        timer.event = alarm.event;
        timer.enable = alarm.enable;
        return timer;
    }
}
