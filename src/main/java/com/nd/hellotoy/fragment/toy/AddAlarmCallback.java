/*
 * Handles the result of an add-alarm request for a FragToyAlarmAdd screen. Both outcomes first
 * hide the fragment's loading indicator and then toast the result. On success a ReturnAfterDelay
 * is posted, so the screen closes half a second after the success toast appears.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.alarm.AlarmSetApi.AlarmSetResponse;
import com.nd.toy.api.net.ToastUtil;

/**
 * 添加闹钟
 */
class AddAlarmCallback extends ResultAdapter<AlarmSetResponse>
{

    /**
     * The fragment being reported to; ReturnAfterDelay reads it back through this field to call
     * goBack.
     */
    final FragToyAlarmAdd  fragment;

    AddAlarmCallback(FragToyAlarmAdd xxx)
    {
        fragment = xxx;
    }

    @Override
    public void onSuccess(AlarmSetResponse response)
    {
        fragment.hideLoading();
        ToastUtil.showToast(ResourceUtils.getString(R.string.AddSuccess));
        // 延时返回
        ResourceUtils.postDelayed(new ReturnAfterDelay(this), 500L);
    }

    @Override
    public void onErrorCode(int code)
    {
        fragment.hideLoading();
        // Code 2114 gets its own AlarmTooMore message; every other error code falls back to the
        // generic AddFailure toast.
        if (code == 2114)
        {
            DimenUtils.showToast(R.string.AlarmTooMore);
        }
        else
        {
            ToastUtil.showToast(ResourceUtils.getString(R.string.AddFailure));
        }
    }
}
