/*
 * Lets the user view and change the current toy's settings: volume, light, repeat and loop play,
 * push-to-talk, agility and change mode. initView binds the controls, reads the current toy id
 * from UserSession and asks ItemApi for the named settings, with SettingsLoadCallback handling the
 * reply. applySettingsToViews shows the loaded values and copies them into the chosen* fields,
 * which the listeners then change. Saving compares chosen values with loaded ones and sends one
 * request per differing key.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.ItemApi;

import java.util.ArrayList;

/**
 * 修改玩具设置(声音、灯光等)
 */
public class FragToyChangeSetting extends BaseFragment implements View.OnClickListener {

    /**
     * Zero means no toy; loadSettings then sends no request, so the loaded and chosen values stay
     * -1.
     */
    long toyId = 0;
    /**
     * Holds the setting names requested from the server; loadSettings refills it on each call.
     */
    private ArrayList<String> toyDetailList = new ArrayList<String>();

    /**
     * -1 means the value has not been loaded yet; applySettingsToViews copies each one into its
     * chosen counterpart below.
     */
    int volumeLevel = -1;
    int lightMode = -1;
    int repeatPlay = -1;
    int loopPlay = -1;
    int ptt = -1;
    int agility = -1;
    int changeMode = -1;

    private RelativeLayout sureLayout;
    private RelativeLayout offlineLayout;
    TextView volumeValueText;
    private SeekBar volumeSeekBar;
    private CheckBox pttCheck;
    private CheckBox enableCheck;
    View changeModeView;
    View ctrlVolumeView;
    View shutView;
    View darkView;
    View softView;
    View agilityHighView;
    View agilityMidView;
    View agilityLowView;
    View brightView;
    private CustomTitleView titleView;
    private CheckBox loopEnableCheck;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_set_toy_status;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before the request goes out, since the reply fills them.
        bindViews();
        toyId = UserSession.getCurrentToyId();
        loadSettings(toyId);
    }

    private void bindViews() {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle(R.string.ConfigurationRegulation);
        sureLayout = (RelativeLayout) findView(R.id.id_lay_sure);
        volumeSeekBar = (SeekBar) findView(R.id.id_sb_Volume);
        volumeValueText = (TextView) findView(R.id.id_txt_volume_value);
        enableCheck = (CheckBox) findView(R.id.sw_enable);
        loopEnableCheck = (CheckBox) findView(R.id.sw_loop_enable);
        offlineLayout = (RelativeLayout) findView(R.id.id_lay_offline);
        pttCheck = (CheckBox) findView(R.id.swPtt);
        sureLayout.setOnClickListener(this);
        offlineLayout.setOnClickListener(this);
        volumeSeekBar.setOnSeekBarChangeListener(volumeChangeListener);
        ctrlVolumeView = findView(R.id.tvCtrlVolume);
        changeModeView = findView(R.id.tvChangeMode);
        shutView = findView(R.id.tvShut);
        darkView = findView(R.id.tvDark);
        softView = findView(R.id.tvSoft);
        brightView = findView(R.id.tvBright);
        agilityLowView = findView(R.id.agilityLow);
        agilityMidView = findView(R.id.agilityMid);
        agilityHighView = findView(R.id.agilityHigh);
        setMenuClickListeners();
    }

    private void setMenuClickListeners() {
        ctrlVolumeView.setOnClickListener(menuClickListener);
        changeModeView.setOnClickListener(menuClickListener);
        shutView.setOnClickListener(menuClickListener);
        darkView.setOnClickListener(menuClickListener);
        softView.setOnClickListener(menuClickListener);
        brightView.setOnClickListener(menuClickListener);
        agilityLowView.setOnClickListener(menuClickListener);
        agilityMidView.setOnClickListener(menuClickListener);
        agilityHighView.setOnClickListener(menuClickListener);
    }

    private void loadSettings(long pid) {
        // With pid 0 nothing is requested and the controls keep their layout defaults.
        if (0 != pid) {
            // Clearing first keeps a repeated load from sending duplicate names.
            toyDetailList.clear();
            toyDetailList.add("volume");
            toyDetailList.add("light");
            toyDetailList.add("repeatPlay");
            toyDetailList.add("loopPlay");
            toyDetailList.add("agility");
            toyDetailList.add("ptt");
            toyDetailList.add("powerkey");
            // Seven names are requested, but saveChanges only writes back volume, light,
            // repeatPlay and loopPlay.
            ItemApi.getToysByNames(pid, toyDetailList, new SettingsLoadCallback(this));
        }
    }

    /**
     * Selects exactly one of four light buttons: 1 shut, 2 dark, 3 soft, 4 bright. Any other
     * value, including the unloaded -1, falls to the last branch and selects soft, the same as
     * mode 3.
     */
    void updateLightSelection(int mode) {
        if (mode == 1) {
            shutView.setSelected(true);
            darkView.setSelected(false);
            softView.setSelected(false);
            brightView.setSelected(false);
        } else if (mode == 2) {
            shutView.setSelected(false);
            darkView.setSelected(true);
            softView.setSelected(false);
            brightView.setSelected(false);
        } else if (mode == 3) {
            shutView.setSelected(false);
            darkView.setSelected(false);
            softView.setSelected(true);
            brightView.setSelected(false);
        } else if (mode == 4) {
            shutView.setSelected(false);
            darkView.setSelected(false);
            softView.setSelected(false);
            brightView.setSelected(true);
        } else {
            shutView.setSelected(false);
            darkView.setSelected(false);
            softView.setSelected(true);
            brightView.setSelected(false);
        }
    }

    void updateAgilitySelection(int level) {
        // All three are cleared first, so a level other than 1 to 3 (for example -1 before
        // loading) leaves no agility button selected.
        agilityLowView.setSelected(false);
        agilityMidView.setSelected(false);
        agilityHighView.setSelected(false);
        if (level == 1) {
            agilityLowView.setSelected(true);
        } else if (level == 2) {
            agilityMidView.setSelected(true);
        } else if (level == 3) {
            agilityHighView.setSelected(true);
        }
    }

    void updateModeSelection(int mode) {
        // Mode 0 selects the volume-control button and 1 the change-mode button; any other value
        // leaves both unselected.
        ctrlVolumeView.setSelected(false);
        changeModeView.setSelected(false);
        if (mode == 0) {
            ctrlVolumeView.setSelected(true);
        } else if (mode == 1) {
            changeModeView.setSelected(true);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {}

    @Override
    public void onClick(View view) {
        // Only the confirm layout acts here; other views using this listener fall through the
        // switch.
        switch (view.getId()) {
            case R.id.id_lay_sure:
                saveChanges();
                break;
        }
    }

    private boolean hasPendingChanges() {
        // Only repeat, light, volume and loop are compared; ptt, agility and change mode do not
        // count.
        return chosenRepeat != repeatPlay || chosenLight != lightMode || chosenVolume != volumeLevel || chosenLoop != loopPlay;
    }

    private void finishPage() {
        goBack();
    }

    private void saveChanges() {
        // With nothing changed, only the finish toast shows and no request is made.
        if (chosenRepeat == repeatPlay && chosenLight == lightMode
                && chosenVolume == volumeLevel && chosenLoop == loopPlay) {
            ToastUtil.showMessageRes(R.string.SetFinish);
        } else {
            // Each differing key gets its own request. If volume and light both changed, two
            // searchTimer-free calls go out, each showing the loading hint.
            if (chosenRepeat != repeatPlay) {
                // Sends the chosen value, not the loaded field, for each key.
                sendSetting(toyId, "repeatPlay", chosenRepeat);
            }
            if (chosenLight != lightMode) {
                sendSetting(toyId, "light", chosenLight);
            }
            if (chosenVolume != volumeLevel) {
                sendSetting(toyId, "volume", chosenVolume);
            }
            if (chosenLoop != loopPlay) {
                sendSetting(toyId, "loopPlay", chosenLoop);
            }
        }
    }

    void sendSetting(long toyId, String key, int value) {
        // The value is sent as its decimal string; a chosen volume of 55 goes out as "55".
        showLoading(ResourceUtils.getString(R.string.wait_hint));
        ItemApi.searchToyItems(toyId, key, String.valueOf(value), new SaveSettingCallback(this));
    }

    /**
     * The checkbox listeners are attached only after setChecked, so filling the boxes from loaded
     * values does not fire them. The chosen values are copied last so that a fresh load shows no
     * pending change.
     */
    final void applySettingsToViews() {
        int currentVolume = volumeLevel;
        // An unloaded volume of -1 is shown as 0% and seek position 0; the chosen volume still
        // keeps -1.
        if (currentVolume == -1) {
            currentVolume = 0;
        }
        volumeValueText.setText(currentVolume + "%");
        volumeSeekBar.setProgress(currentVolume);
        updateLightSelection(lightMode);
        updateAgilitySelection(agility);
        updateModeSelection(changeMode);
        // Only an exact 1 checks the box, so 0 and the unloaded -1 both show unchecked.
        enableCheck.setChecked(repeatPlay == 1);
        loopEnableCheck.setChecked(loopPlay == 1);
        pttCheck.setChecked(ptt == 1);
        enableCheck.setOnCheckedChangeListener(new RepeatPlayCheckListener(this));
        loopEnableCheck.setOnCheckedChangeListener(new LoopPlayCheckListener(this));
        pttCheck.setOnCheckedChangeListener(new PttCheckListener(this));

        chosenVolume = volumeLevel;
        chosenLight = lightMode;
        chosenRepeat = repeatPlay;
        chosenLoop = loopPlay;
        chosenAgility = agility;
        chosenChangeMode = changeMode;
    }

    /**
     * Field initializers run when the fragment is constructed, before initView, so bindViews never
     * attaches a null listener even though these fields are declared further down.
     */
    private View.OnClickListener menuClickListener = new SettingClickListener(this);
    private SeekBar.OnSeekBarChangeListener volumeChangeListener = new VolumeSeekListener(this);
    /**
     * The user's choices: they start as the loaded values in applySettingsToViews, the controls
     * change them, and saving compares them with the loaded fields.
     */
    private int chosenVolume = -1;
    int chosenLight = -1;
    int chosenRepeat = -1;
    int chosenLoop = -1;
    int chosenPtt = -1;
    int chosenAgility = -1;
    int chosenChangeMode = -1;
}
