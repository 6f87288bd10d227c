/*
 * Lists the current toy's alarms and routes each action to a callback or to the editor. initData
 * takes the toy id from UserSession and binds AlarmAdapter to the alarms list, and onResume loads
 * the list again through AlarmListLoadCallback. Adding and editing both open FragToyAlarmAdd with
 * a bundle built by AlarmBundleUtils. Deleting goes through a confirmation dialog whose listener
 * gets the record, and each row's switch calls switchAlarm through AlarmSwitchListener.
 */
package com.nd.hellotoy.fragment.toy;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.toy.BsToy;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.common.AlarmBundleUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩具闹钟列表: the current toy's alarms with their time, repeat days, label and on/off switch.
 * Tapping an alarm edits it, a long press deletes it, and the title's right button adds one.
 */
public class FragToyAlarmList extends FragTitleListBase implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener {

    /**
     * Current toy read in initData; 0 means none, which blocks both loading and adding.
     */
    private long toyId = 0L;
    /**
     * Rows in display order, given to AlarmAdapter; alarmAt indexes into it.
     */
    ArrayList<MsgEntity.AlarmRecord> alarms = new ArrayList<MsgEntity.AlarmRecord>();
    AlarmAdapter adapter;

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        titleBar.setTitle(R.string.ToysAlarmClock);
        titleBar.setTxtRightText(R.string.add);
        titleBar.setTxtRightClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toyId = UserSession.getCurrentToyId();
        adapter = new AlarmAdapter(activity, alarms);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(this);
        refreshListView.setOnItemLongClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every show, so an alarm added or edited in FragToyAlarmAdd appears on return.
        loadAlarms();
    }

    /**
     * 加载闹钟列表. Without a toy nothing is asked.
     */
    final void loadAlarms() {
        if (toyId == 0L) {
            ToastUtil.showToastRes(R.string.no_toy);
            return;
        }
        // No loading indicator is shown for this request.
        ToyApi.CommentApi.listComments(toyId, new AlarmListLoadCallback(this));
    }

    /**
     * The title's right button: add an alarm.
     */
    @Override
    public void onClick(View v) {
        if (toyId == 0L) {
            ToastUtil.showToastRes(R.string.no_toy);
            return;
        }
        Bundle bundle = new Bundle();
        // A new alarm passes false and no record, whereas editing passes true and the tapped
        // record.
        AlarmBundleUtils.saveAlarmContent(bundle, false, null);
        startFragment(FragToyAlarmAdd.class, bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row and out-of-range positions give null, so such taps do nothing.
        MsgEntity.AlarmRecord alarm = alarmAt(position);
        if (alarm != null) {
            Bundle bundle = new Bundle();
            AlarmBundleUtils.saveAlarmContent(bundle, true, alarm);
            startFragment(FragToyAlarmAdd.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MsgEntity.AlarmRecord alarm = alarmAt(position);
        if (alarm == null) {
            // Returning false leaves the long press unhandled.
            return false;
        }
        // The record goes to AlarmDeleteConfirmListener; choosing cancel closes the dialog without
        // any request.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.Tips)
                .setMessage(R.string.RemoveTiming)
                .setPositiveButton(R.string.Delete, new AlarmDeleteConfirmListener(this, alarm))
                .setNegativeButton(R.string.cancel, null)
                .show();
        // Returning true consumes the long press, so it is not also handled as a tap that opens
        // the editor.
        return true;
    }

    /**
     * The alarm at a list position; the list's header row takes position 0.
     */
    private MsgEntity.AlarmRecord alarmAt(int position) {
        // For example, position 3 is the third alarm at index 2; position 0 and positions past the
        // end give null.
        int index = position - 1;
        if (index < 0 || index >= alarms.size()) {
            return null;
        }
        return alarms.get(index);
    }

    /**
     * Deletes the alarm on the server; AlarmRemoveCallback takes it out of the list.
     */
    final void deleteAlarm(MsgEntity.AlarmRecord alarm) {
        showLoading(ResourceUtils.getString(R.string.Deleting));
        // The record goes to AlarmRemoveCallback along with the alarm's id request.
        ToyApi.CommentApi.fetchComment(alarm.alarmId, new AlarmRemoveCallback(this, alarm));
    }

    /**
     * Turns the alarm on or off on the server; the switch goes back if the change fails.
     */
    final void switchAlarm(MsgEntity.AlarmRecord alarm, boolean enabled) {
        // Maps the switch's boolean to the record's 1/0 enable flag.
        int enable = enabled ? 1 : 0;
        // An unchanged value sends nothing, so a repeated event for the same state does not reach
        // the server.
        if (alarm.enable == enable) {
            return;
        }
        // The flag is set before the request, so a redraw already shows the new state;
        // AlarmSwitchCallback is given the same record.
        alarm.enable = enable;
        ToyApi.CommentApi.replyComment(alarm, new AlarmSwitchCallback(this, alarm));
    }

    /**
     * 适配器
     */
    class AlarmAdapter extends ItemListAdapter<MsgEntity.AlarmRecord> {

        public AlarmAdapter(Context context, List<MsgEntity.AlarmRecord> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.AlarmRecord alarm) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_alarm, parent, false);
            }
            TextView timeText = (TextView) getChildView(convertView, R.id.tvTime);
            TextView repeatText = (TextView) getChildView(convertView, R.id.tvRepeat);
            TextView tagText = (TextView) getChildView(convertView, R.id.tvTag);
            CheckBox switchBox = (CheckBox) getChildView(convertView, R.id.cbSwitch);

            // time is formatted by BsToy.Alarm.formatDuration; weekday is parsed by parseDays and
            // matched to a RepeatMode, whose desc labels the repeat.
            timeText.setText(BsToy.Alarm.formatDuration(alarm.time));
            repeatText.setText(BsToy.Alarm.RepeatMode.match(BsToy.Alarm.parseDays(alarm.weekday)).desc);
            // An alarm without a tag shows the generic alarm label.
            tagText.setText(TextUtils.isEmpty(alarm.tag) ? ResourceUtils.getString(R.string.AlarmClock) : alarm.tag);
            // The listener is removed first, so showing a recycled row's state sends nothing.
            switchBox.setOnCheckedChangeListener(null);
            switchBox.setChecked(alarm.enable == 1);
            // A fresh listener on every bind ties the switch to this row's record, since recycled
            // rows show different records.
            switchBox.setOnCheckedChangeListener(new AlarmSwitchListener(FragToyAlarmList.this, alarm));
            return convertView;
        }
    }
}
