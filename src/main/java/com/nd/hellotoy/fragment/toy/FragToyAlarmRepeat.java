/*
 * Edits an alarm's repeat days and posts the result back to FragToyAlarmAdd. initData builds the
 * seven rows from WeekDay and seeds checkedDays from the days string in the arguments. Each tap
 * toggles a value in checkedDays and redraws the list. updateRepeat, run here on the back key and
 * also reachable through the AlarmRepeatClickListener given to the title's back button, sorts the
 * values and joins them with BsToy.Alarm.joinDays.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.toy.BsToy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 闹钟重复: the week days an alarm repeats on, Monday to Sunday, each checked or not. The chosen
 * days go back to the alarm editor as a RepeatSelection event when the screen is left.
 */
public class FragToyAlarmRepeat extends FragTitleListBase implements AdapterView.OnItemClickListener {

    /**
     * Argument key for the days string that createArguments stores.
     */
    private static final String REPEAT_DAYS_KEY = "alarm_repeat_days";

    /**
     * Rows in week order, one per WeekDay from MONDAY to SUNDAY.
     */
    ArrayList<BsToy.Alarm.WeekDay> weekDays = new ArrayList<BsToy.Alarm.WeekDay>();
    /**
     * Day values (1 Monday .. 7 Sunday) that are checked.
     */
    ArrayList<Integer> checkedDays = new ArrayList<Integer>();

    RepeatAdapter adapter;

    /**
     * The days already chosen, in the "1,3,5" form BsToy.Alarm.parseDays reads.
     */
    public static Bundle createArguments(String days) {
        Bundle args = new Bundle();
        args.putString(REPEAT_DAYS_KEY, days);
        return args;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        titleBar.setTitle(R.string.Repeat);
        titleBar.setTxtLeftClickListener(new AlarmRepeatClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        for (BsToy.Alarm.WeekDay day : BsToy.Alarm.WeekDay.values()) {
            // UNKNOW is the fallback of WeekDay.match, not a day of the week.
            if (day != BsToy.Alarm.WeekDay.UNKNOW) {
                weekDays.add(day);
            }
        }
        // With no arguments the days string is null and goes to parseDays as it is.
        String days = getArguments() == null ? null : getArguments().getString(REPEAT_DAYS_KEY);
        for (int day : BsToy.Alarm.parseDays(days)) {
            // Values that match no week day, and repeated values, are dropped; e.g. parsed values
            // 1, 1, 9 check only Monday.
            if (BsToy.Alarm.WeekDay.match(day) != BsToy.Alarm.WeekDay.UNKNOW && !checkedDays.contains(day)) {
                checkedDays.add(day);
            }
        }
        adapter = new RepeatAdapter(activity, weekDays);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header row takes position 0, so the first day is at position 1.
        int index = position - 1;
        if (index < 0 || index >= weekDays.size()) {
            return;
        }
        // The value is boxed as Integer so that remove takes the object overload and deletes the
        // value itself; with an int, Sunday's 7 would be read as the element at position 7.
        Integer day = weekDays.get(index).value;
        if (checkedDays.contains(day)) {
            checkedDays.remove(day);
        } else {
            checkedDays.add(day);
        }
        // Redraws so each row's check image follows checkedDays.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving with back keeps the choice too, as the title's back button does.
            updateRepeat();
        }
        // The key event is always passed on to the superclass after the days are posted.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the checked days, in week order, to the alarm editor; none checked means no repeat.
     */
    final void updateRepeat() {
        // checkedDays keeps tap order, e.g. 5, 1, 3; copying and sorting gives 1, 3, 5 before
        // joining.
        int[] days = new int[checkedDays.size()];
        for (int i = 0; i < days.length; i++) {
            days[i] = checkedDays.get(i);
        }
        Arrays.sort(days);
        // An empty array is joined and posted as well, so clearing every day still reaches the
        // editor.
        EventBus.getDefault().post(new FragToyAlarmAdd.RepeatSelection(BsToy.Alarm.joinDays(days)));
    }

    /**
     * 适配器
     */
    class RepeatAdapter extends ItemListAdapter<BsToy.Alarm.WeekDay> {

        public RepeatAdapter(Context context, List<BsToy.Alarm.WeekDay> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, BsToy.Alarm.WeekDay day) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_toy_alarm_repeat, parent, false);
            }
            TextView nameText = (TextView) getChildView(convertView, R.id.tvWeek);
            ImageView checkView = (ImageView) getChildView(convertView, R.id.ivCheckStatus);
            nameText.setText(day.desc);
            // Unchecked rows get a transparent image, so a recycled row never keeps an earlier
            // row's check.
            checkView.setImageResource(checkedDays.contains(day.value) ? R.drawable.icon_day_check
                    : android.R.color.transparent);
            return convertView;
        }
    }
}
