/*
 * Second wizard page, where the user enters the Wi-Fi name and password the toy should join.
 * initData pre-fills the SSID from the phone's current Wi-Fi, or disables both fields and shows a
 * toast when the phone is not on Wi-Fi. Next checks the connection again and requires a non-empty
 * SSID. It then opens FragToyConfigStep3 with the SSID, the password and the action type, and
 * closes this page.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.NetworkUtils;

/**
 * 配置第二步
 */
public class FragToyConfigStep2 extends BaseFragment implements View.OnClickListener {

    public static final String actionTypeKey = "action_type";
    private ActionType actionType;

    private CustomTitleView titleView;
    private EditText wifiIdInput;
    private EditText wifiPswInput;
    private Button nextButton;
    private TextView questionText;
    private TextView wifiNoteText;
    /**
     * Counts taps on the Wi-Fi note; countNoteClicks resets it.
     */
    int noteClickCount = 0;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_config_step2;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        wifiIdInput = (EditText) findView(R.id.etWifiId);
        wifiPswInput = (EditText) findView(R.id.etWifiPsw);
        nextButton = (Button) findView(R.id.btnNext);
        nextButton.setOnClickListener(this);
        titleView.setTitle(R.string.WIFISetting);
        questionText = (TextView) findView(R.id.tvQuest);
        wifiNoteText = (TextView) findView(R.id.tvWifiNote);
        questionText.setOnClickListener(this);
        wifiNoteText.setOnClickListener(this);
        // In the alternate config mode, the FAQ link is hidden.
        if (AppConfig.isAltConfigMode()) {
            questionText.setVisibility(View.GONE);
        }
        wifiPswInput.requestFocus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pre-filling the SSID only works on Wi-Fi. On mobile data or with no network, both fields
        // are disabled and only the toast text differs.
        boolean wifiEnabled = NetworkUtils.isWifiConnected(activity);
        if (wifiEnabled) {
            wifiIdInput.setText(NetworkUtils.getWifiSsid(activity));
        } else {
            boolean mobileEnabled = NetworkUtils.isNetworkConnected(activity);
            if (mobileEnabled) {
                wifiIdInput.setEnabled(false);
                wifiPswInput.setEnabled(false);
                DimenUtils.showToast(R.string.mobileWIFIConfiguredToConnect);
            } else {
                wifiIdInput.setEnabled(false);
                wifiPswInput.setEnabled(false);
                DimenUtils.showToast(R.string.network_connect_error);
            }
        }
        if (getArguments() != null) {
            try {
                actionType = (ActionType) getArguments().getSerializable(actionTypeKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Covers both missing arguments and a null stored by Step 1, so Step 3 always gets a
        // non-null type from here.
        if (actionType == null) {
            actionType = ActionType.ADD_TOY;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                submitWifiConfig();
                break;
            case R.id.tvWifiNote:
                countNoteClicks();
                break;
            case R.id.tvQuest:
                startFragment(FragToyFAQ.class);
                break;
        }
    }

    private void countNoteClicks() {
        // A third tap resets the count to 0. The first and second taps each post a
        // ResetStepFlagTask to run five seconds later.
        noteClickCount++;
        if (noteClickCount >= 3) {
            noteClickCount = 0;
        } else {
            ResourceUtils.postDelayed(new ResetStepFlagTask(this), 5000L);
        }
    }

    private void submitWifiConfig() {
        // Checked again at click time, since Wi-Fi may have dropped after initData ran.
        boolean wifiEnabled = NetworkUtils.isWifiConnected(activity);
        if (!wifiEnabled) {
            DimenUtils.showToast(R.string.mobileWIFIConfiguredToConnect);
        } else {
            String ssid = wifiIdInput.getText().toString().trim();
            // The password may be empty and is passed on as-is after trimming. Only an empty SSID
            // is rejected.
            String psw = wifiPswInput.getText().toString().trim();
            if (TextUtils.isEmpty(ssid)) {
                DimenUtils.showToast(R.string.PleaseEnterWIFIAccount);
            } else {
                activity.hideKeyboard();
                // Step 3 is pushed before this page is popped, so the wizard does not return here
                // on back.
                startFragment(FragToyConfigStep3.class, FragToyConfigStep3.buildArguments(ssid, psw, actionType));
                goBack();
            }
        }
    }

    public static Bundle buildWifiArguments(ActionType actionType) {
        Bundle args = new Bundle();
        args.putSerializable(actionTypeKey, actionType);
        return args;
    }

    /**
     * The code is inserted into Step 3's configuration string; buildBindPacket writes the same
     * letters, 'B' for ADD_TOY and 'c' otherwise.
     */
    public enum ActionType {

        ADD_TOY("B"),
        UPDATE_CONFIG("c");

        public String code = "";

        ActionType(String code) {
            this.code = code;
        }
    }
}
