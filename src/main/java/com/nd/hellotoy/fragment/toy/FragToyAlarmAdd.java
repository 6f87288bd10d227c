/*
 * Creates or edits one toy alarm: hour and minute wheels, repeat days, a tag, an on/off switch and
 * a bell. initData decides between edit mode, with the record read from the arguments through
 * AlarmBundleUtils, and a new enabled record for the current toy. The repeat and bell screens are
 * opened with startFragment, and their choices come back as RepeatSelection and BellSelection bus
 * events. These are received by two listeners registered in initData and unregistered in
 * onDestroyView. Saving stores the wheel time as seconds since midnight and sends the record
 * through postComment when new or replyComment when editing.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.base.utils.DateUtils2;
import com.nd.hellotoy.bs.toy.BsToy;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.common.AlarmBundleUtils;
import com.nd.hellotoy.view.WheelView;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 添加闹钟
 */
public class FragToyAlarmAdd extends BaseFragment implements View.OnClickListener {
    /**
     * Copy of the chosen weekday string, passed to the repeat screen so it opens with the current
     * choice.
     */
    String repeatDays = "";

    private Button ensureButton;
    private CustomTitleView titleView;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private CheckBox alarmSwitch;

    /**
     * The record being edited or created; the listeners and callbacks write into it, and saveAlarm
     * sends it.
     */
    MsgEntity.AlarmRecord alarmEntity;

    private RelativeLayout tagLayout;
    TextView tagText;

    private RelativeLayout repeatLayout;
    TextView repeatText;

    private RelativeLayout bellLayout;
    TextView bellText;

    private boolean editMode = false;


    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_alarm_add;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.bellLayout = (RelativeLayout) this.findView(R.id.rlBell);
        this.repeatLayout = (RelativeLayout) findView(R.id.rlRepeat);
        this.tagLayout = (RelativeLayout) this.findView(R.id.rlTag);
        this.hourWheel = (WheelView) this.findView(R.id.vWheelHour);
        this.minuteWheel = (WheelView) this.findView(R.id.vWheelMinute);
        this.repeatText = (TextView) this.findView(R.id.tvRepeat);
        this.tagText = (TextView) this.findView(R.id.tvTag);
        this.bellText = (TextView) this.findView(R.id.tvBell);
        this.ensureButton = (Button) this.findView(R.id.btnEnsure);
        this.alarmSwitch = (CheckBox) this.findView(R.id.cbSwitch);
        this.titleView = (CustomTitleView) this.findView(R.id.vTitle);

        this.titleView.setTitle(R.string.AddAlarmClock);

        //小时数据
        ArrayList<String> hours = new ArrayList<String>();
        // Index i holds the formatted value of i, so the wheel's selected index is the hour
        // itself, 0 to 23.
        for (int i = 0; i <= 23; i++) {
            hours.add(BsToy.Alarm.formatter.format(i));
        }

        this.hourWheel.setData(hours);
        int currentHour = DateUtils2.getHour();
        // Keeps the default index inside the 24 entries above.
        if (currentHour >= 24) {
            currentHour = 0;
        }
        this.hourWheel.setDefault(currentHour);

        //分钟数据
        ArrayList<String> minutes = new ArrayList<>();
        // 60 entries, so the selected index is the minute, 0 to 59.
        for (int i = 0; i <= 59; i++) {
            minutes.add(BsToy.Alarm.formatter.format(i));
        }

        this.minuteWheel.setData(minutes);
        int minute = DateUtils2.getMinute();
        // Keeps the default index inside the 60 minute entries.
        if (minute >= 60) {
            minute = 0;
        }
        this.minuteWheel.setDefault(minute);

        this.repeatLayout.setOnClickListener(this);
        this.bellLayout.setOnClickListener(this);
        this.ensureButton.setOnClickListener(this);
        this.tagLayout.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Each registration here is matched by an unregister in onDestroyView, so a recreated view
        // registers again without doubling listeners.
        EventBus.getDefault().register(this.repeatListener);
        EventBus.getDefault().register(this.bellListener);

        Bundle bundle = this.getArguments();

        this.editMode = AlarmBundleUtils.isEditMode(bundle);

        if (this.editMode) {
            alarmEntity = AlarmBundleUtils.getAlarm(bundle);
        } else {
            alarmEntity = new MsgEntity.AlarmRecord();
            // New record defaults: current toy, empty weekday string, enabled (1 means on).
            alarmEntity.toyId = UserSession.getCurrentToyId();
            alarmEntity.weekday = "";
            alarmEntity.enable = 1;
        }

        if (this.editMode) {
            // Edit mode moves the wheels from the current time to the stored alarm time.
            this.hourWheel.setDefault(BsToy.Alarm.getHours(alarmEntity.time));
            this.minuteWheel.setDefault(BsToy.Alarm.getMinutes(alarmEntity.time));
            this.repeatDays = alarmEntity.weekday;
            this.tagText.setText(alarmEntity.tag == null ? "" : alarmEntity.tag);
        } else {
            // The time is seconds since midnight; for example, wheels at 07 and 30 give 7*3600 +
            // 30*60 = 27000. saveAlarm recomputes it from the wheels.
            alarmEntity.time = (this.hourWheel.getSelected() * 3600 + this.minuteWheel.getSelected() * 60);
            //ringId
            if(bundle != null && bundle.containsKey("alarm_event_id")){
                alarmEntity.event = bundle.getInt("alarm_event_id");
            }
        }

        int[] repeatDaysParsed = BsToy.Alarm.parseDays(alarmEntity.weekday);
        this.repeatText.setText(BsToy.Alarm.RepeatMode.match(repeatDaysParsed).desc);

        this.alarmSwitch.setChecked(alarmEntity.enable == 1);
        this.alarmSwitch.setOnCheckedChangeListener(new AlarmCheckListener(this));

        // In edit mode the bell name is always loaded; for a new alarm only when a bell was
        // preselected, because event stays 0 otherwise.
        if (editMode) {
            this.loadBellName(alarmEntity.event);
        }else if(alarmEntity.event != 0){
            this.loadBellName(alarmEntity.event);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlRepeat: {
                // The chosen days come back through repeatListener, not as a return value.
                startFragment(FragToyAlarmRepeat.class, FragToyAlarmRepeat.createArguments(repeatDays));
            }
            break;
            case R.id.rlTag: {
                openTagDialog();
            }
            break;
            case R.id.rlBell: {
                // The current bell id is passed in; the choice comes back through bellListener.
                startFragment(FragToyAlarmBellList.class,FragToyAlarmBellList.createArguments(this.alarmEntity.event));
            }
            break;
            case R.id.btnEnsure: {
                this.saveAlarm();
            }
            break;
        }
    }

    private void openTagDialog() {
        GroupNameEditPopup popup = new GroupNameEditPopup(activity, new AlarmLabelListener(this));
        popup.showEditor(ResourceUtils.getString(R.string.LabelTag), ResourceUtils.getString(R.string.LabelTag), StringUtils.nullToEmpty(alarmEntity.tag));
    }

    /**
     * 保存过程，要发请求到接口上面。
     * 需要先校验数据的完整性
     */
    private void saveAlarm() {
        // An event of 0 means no bell was chosen; only a toast is shown and nothing is sent.
        if (alarmEntity.event == 0) {
            ToastUtil.showToastRes(R.string.input_ring_name);
        } else {
            // Read again here because the user may have moved the wheels since initData.
            alarmEntity.time = (this.hourWheel.getSelected() * 3600 + this.minuteWheel.getSelected() * 60);

            if (this.editMode) {
                this.updateAlarm();
            } else {
                this.createAlarm();
            }
        }
    }

    private void createAlarm() {
        showLoading(ResourceUtils.getString(R.string.wait_hint));
        // A new alarm is first converted by AlarmBundleUtils to an event entity; updateAlarm sends
        // the record as it is.
        ToyApi.CommentApi.postComment(AlarmBundleUtils.convertToEventEntity(this.alarmEntity),new AddAlarmCallback(this));
    }

    private void updateAlarm(){
        showLoading(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.CommentApi.replyComment(this.alarmEntity,new AlarmUpdateCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(repeatListener);
        EventBus.getDefault().unregister(bellListener);
    }

    /**
     * Bus payload carrying the weekday string chosen on the repeat screen.
     */
    public static class RepeatSelection {
        public String days = "";

        public RepeatSelection(String days) {
            this.days = days;
        }
    }

    /**
     * Receives the days chosen in the repeat screen and keeps repeatDays, the label and
     * alarmEntity.weekday in step.
     */
    BusEventListener.MainThreadListener<RepeatSelection> repeatListener = new BusEventListener.MainThreadListener<RepeatSelection>() {
        @Override
        public void onEventMainThread(RepeatSelection repeatEntity) {
            String days = repeatEntity.days;
            repeatDays = days;
            repeatText.setText(BsToy.Alarm.RepeatMode.match(BsToy.Alarm.parseDays(days)).desc);

            // Writing weekday here lets saveAlarm send the new days without reading repeatDays.
            alarmEntity.weekday = days;
        }
    };

    /**
     * Bus payload from the bell list: the bell id stored as alarmEntity.event, and its display
     * name.
     */
    public static final class BellSelection {
        public int bellId;
        public String bellName;

        public BellSelection(int id, String name) {
            this.bellId = id;
            this.bellName = name;
        }
    }

    BusEventListener.MainThreadListener bellListener = new BusEventListener.MainThreadListener<BellSelection>() {
        @Override
        public void onEventMainThread(BellSelection event) {
            // A nonzero bell id here is what lets saveAlarm pass its no-bell check.
            alarmEntity.event = event.bellId;
            bellText.setText(event.bellName);
        }
    };

    /**
     * 通过eventId(ringId)加载铃声信息，
     * 回显闹钟铃声
     *
     * @param eventId
     */
    private void loadBellName(int eventId) {
        // The loading message is shown first; BellDetailCallback receives this fragment and the
        // eventId along with the list result.
        showLoading(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.CommentApi.listHotComments(new BellDetailCallback(this,eventId));
    }
}
