/*
 * Handles the reply to an alarm creation request. On success it hides the loading indicator and
 * opens FragToyAlarmAdd with a bundle holding the alarm content and the returned event id. On any
 * error code it hides the loading indicator and shows the add_fail message.
 */
package com.nd.hellotoy.bs.process;

import android.os.Bundle;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.toy.FragToyAlarmAdd;
import com.nd.hellotoy.utils.common.AlarmBundleUtils;
import com.nd.toy.api.ResultAdapter;

final class AddAlarmCallback extends ResultAdapter<Integer> {
    final BaseFragmentActivity activity;
    /**
     * The activity is used without a null check in both outcomes, so it must be non-null.
     */
    AddAlarmCallback(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onSuccess(Integer integer) {
        activity.hideLoading();

        Bundle bundle = new Bundle();
        AlarmBundleUtils.saveAlarmContent(bundle, false, null);
        bundle.putInt("alarm_event_id", integer);

        activity.startFragment(FragToyAlarmAdd.class, bundle);
    }

    @Override
    public void onErrorCode(int code) {
        activity.hideLoading();
        DimenUtils.showToast(R.string.add_fail);
    }
}
