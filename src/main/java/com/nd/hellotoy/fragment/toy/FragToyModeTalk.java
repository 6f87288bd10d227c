/*
 * Shows the toy in talk mode, with an animated mode icon and title, mode and tips text taken from
 * FragToyMode.ToyMode.TALK. It also has battery views and two text buttons that switch the toy to
 * story or music mode. initData fixes the mode and device id, draws the mode and starts a
 * PageLoader running TalkRefreshRunnable, which onDestroy cancels. queryBattery asks
 * ToyStatusRequest for status through BatteryStatusCallback, and mode switches go through
 * ItemApi.getToyPage with ThemeChangeCallback.
 */
package com.nd.hellotoy.fragment.toy;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.PageLoader;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi.ItemApi;
import com.nd.toy.api.request.ToyStatusRequest;

/**
 * 聊天模式界面
 */
public class FragToyModeTalk extends BaseFragment implements View.OnClickListener {

    ImageView batteryIcon;          //电池图标
    ImageView lightningIcon;        //闪电图标
    TextView batteryPercent;

    private TextView storyModeText;  //故事
    private TextView musicModeText; //音乐
    private TextView modeText;
    private TextView tipsText;
    private ImageView modeIcon;     //模式图标
    private CustomTitleView titleView;

    /**
     * Read once in initData; queryBattery and switchMode both use this stored value.
     */
    private long deviceId;
    /**
     * Set only in initData, so refreshMode and onUserVisibleChanged rely on initData having run
     * first.
     */
    private FragToyMode.ToyMode mode;
    private PageLoader timer;

    /**
     * Runs on a 5-minute schedule until onDestroy() cancels the timer.
     */
    private Runnable timerTask = new TalkRefreshRunnable(this);

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_mode_talk;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = findView(R.id.vTitle);
        modeIcon = findView(R.id.ivMode);
        modeText = findView(R.id.tvMode);
        tipsText = findView(R.id.tvTips);

        titleView.setTxtLeftIcon(R.drawable.icon_tag);
        titleView.setTxtLeftClickListener(new TalkSwitchClickListener(this));

        titleView.setTxtRightIcon(R.drawable.icon_setting);
        titleView.setTxtRightClickListener(new TalkSettingClickListener(this));

        batteryIcon = findView(R.id.remainBattery);
        lightningIcon = findView(R.id.lightningIcon);
        batteryPercent = findView(R.id.batteryPercent);

        storyModeText = findView(R.id.storyMode);
        musicModeText = findView(R.id.musicMode);

        storyModeText.setOnClickListener(this);
        musicModeText.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mode = FragToyMode.ToyMode.TALK;
        deviceId = UserSession.getCurrentToyId();

        refreshMode();

        timer = new PageLoader();
        // The delay argument is 5 * 60 * 1000 = 300,000 ms.
        timer.schedule(timerTask, 5 * 60 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer stays null if initData never ran, so the check keeps onDestroy from failing then.
        if (timer != null) {
            timer.cancel();
        }
    }

    final void queryBattery() {
        new ToyStatusRequest().requestToyStatus(deviceId, new BatteryStatusCallback(this));
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            AnimationDrawable animationDrawable = null;
            try {
                animationDrawable = (AnimationDrawable) activity.getResources().getDrawable(mode.srcId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (animationDrawable != null) {
                modeIcon.setImageDrawable(animationDrawable);
                animationDrawable.start();
            }
        }
    }

    /**
     * Same drawable handling as the visibility callback, then the title, mode and tips text are
     * filled from mode; initView must already have bound these views.
     */
    private void refreshMode() {
        AnimationDrawable animationDrawable = null;
        try {
            animationDrawable = (AnimationDrawable) activity.getResources().getDrawable(mode.srcId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (animationDrawable != null) {
            modeIcon.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
        titleView.setTitle(mode.title);
        modeText.setText(mode.mode);
        tipsText.setText(mode.tips);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Story sends index 0 and music sends index 1.
        if (v == storyModeText) {
            switchMode(ResourceUtils.getString(R.string.mode_story), 0);
        } else if (v == musicModeText) {
            switchMode(ResourceUtils.getString(R.string.mode_music), 1);
        }
    }

    /**
     * The loading text is shown first. The chosen index goes both to getToyPage and to
     * ThemeChangeCallback.
     */
    private void switchMode(String mode, final int modeIndex) {
        showLoading(ResourceUtils.getString(R.string.Changing));

        ItemApi.getToyPage(deviceId,
                modeIndex,
                new ThemeChangeCallback(this,modeIndex));
    }

}
