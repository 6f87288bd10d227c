/*
 * Dialog action that switches the app's test-environment setting, shows a notice and schedules
 * RestartTask.
 */
package com.nd.hellotoy.fragment.setting;

import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.content.TipsDialog;

class RestartDialogListener extends TipsDialog.SimpleActionListener {
    final FragAboutUs fragment;

    RestartDialogListener(FragAboutUs fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        // The flag is flipped before the 500 ms delay, so the new value is already set when
        // RestartTask runs.
        AppConfig.setTestEnv(!AppConfig.isTestEnv);
        fragment.showToast("即将重启");
        ResourceUtils.postDelayed(new RestartTask(this), 500);
    }
}
