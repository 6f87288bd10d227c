/*
 * Sets the toy's night mode period with start and end hour and minute wheels and an enable
 * checkbox, and saves it through a title-bar button. initData creates an empty TimePeriod,
 * requests the stored "nightMode" setting through NightModeLoadCallback, and shows period on the
 * wheels. Wheel, toggle and save listeners are separate classes holding this fragment.
 * saveNightMode appends ",on" or ",off" from nightModeOn to the start time string and sends it
 * under the "nightMode" key.
 */
package com.nd.hellotoy.fragment.toy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.bs.toy.BsToy;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.WheelView;
import com.nd.toy.api.ToyApi.ItemApi;

import java.util.ArrayList;

/**
 * Description：夜间模式
 */

public class FragToyNightMode extends BaseFragment implements View.OnClickListener {
    private CustomTitleView titleView;

    private WheelView endHourWheel;
    private WheelView endMinuteWheel;
    private WheelView startHourWheel;
    private WheelView startMinuteWheel;

    CheckBox enableCheckBox;

    /**
     * The period shared by the wheel listeners and the callbacks; the wheels show its fields
     * through setDefault.
     */
    BsToy.TimePeriod period;
    long deviceId = 0;
    /**
     * Chooses the "on" or "off" suffix that saveNightMode sends.
     */
    boolean nightModeOn = false;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_night_mode;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.NightMode));

        titleView.setTxtRightText("完成");
        titleView.getTxtRight().setTextColor(Color.WHITE);

        titleView.setTxtRightClickListener(new AlarmSaveClickListener(this));

        endHourWheel = (WheelView) findView(R.id.vWheelHour);
        endMinuteWheel = (WheelView) findView(R.id.vWheelMinute);
        startHourWheel = (WheelView) findView(R.id.vStartWheelHour);
        startMinuteWheel = (WheelView) findView(R.id.vStartWheelMinute);
        enableCheckBox = (CheckBox) findView(R.id.cbNightMode);

        ArrayList<String> hours = new ArrayList<>();
        // Position i holds hour i formatted by BsToy.Alarm.formatter, giving 24 entries; minutes
        // below give 60 entries for 0 to 59.
        for (int i = 0; i <= 23; i++) {
            hours.add(BsToy.Alarm.formatter.format(i));
        }
        endHourWheel.setData(hours);
        startHourWheel.setData(hours);

        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minutes.add(BsToy.Alarm.formatter.format(i));
        }
        endMinuteWheel.setData(minutes);
        startMinuteWheel.setData(minutes);

        // Each wheel gets its own listener class holding this fragment.
        endHourWheel.setOnSelectListener(endHourListener);
        endMinuteWheel.setOnSelectListener(endMinuteListener);

        startHourWheel.setOnSelectListener(startHourListener);
        startMinuteWheel.setOnSelectListener(startMinuteListener);
    }


    private WheelView.OnSelectListener endHourListener = new EndHourWheelListener(this);

    private WheelView.OnSelectListener endMinuteListener = new EndMinuteWheelListener(this);

    private WheelView.OnSelectListener startHourListener = new StartHourWheelListener(this);

    private WheelView.OnSelectListener startMinuteListener = new StartMinuteWheelListener(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
        deviceId = UserSession.getCurrentToyId();

        period = new BsToy.TimePeriod();
        loadNightMode(deviceId);

        // Shows whatever period holds at this point.
        refreshWheels();

        showStartTime();

        bindCheckBox();
    }


    private void bindCheckBox() {
        enableCheckBox.setOnClickListener(new NightModeToggleListener(this));
    }


    private void loadNightMode(final long deviceId) {
        // Device id 0 sends no request, so period keeps its initial values.
        if (deviceId != 0) {
            ItemApi.listToyComments(deviceId,
                    "nightMode",
                    new NightModeLoadCallback(this));

        }
    }

    final void refreshWheels() {
        showStartTime();
        showEndTime();
    }

    /**
     * Clicks are handled by the dedicated listener classes; this body is empty.
     */
    @Override
    public void onClick(View v) {

    }

    final void showStartTime() {
        startHourWheel.setDefault(period.startHour);
        startMinuteWheel.setDefault(period.startMin);
    }

    private void showEndTime() {
        endHourWheel.setDefault(period.endHour);
        endMinuteWheel.setDefault(period.endMin);
    }

    void saveNightMode(long deviceId, final String startTime) {
        // Example: startTime "S" with nightModeOn true sends "S,on"; with it false, "S,off". The
        // deviceId parameter, not the field, picks the toy.
        String endTime = startTime + "," + (nightModeOn ? "on" : "off");

        showLoading(ResourceUtils.getString(R.string.wait_hint));
        ItemApi.searchToyItems(deviceId,
                "nightMode",
                endTime,
                new NightModeSetCallback(FragToyNightMode.this));
    }

}
