/*
 * Handles the server's answer to saving an edited alarm for FragToyAlarmAdd. Both outcomes first
 * hide the fragment's loading indicator. On success it shows a toast and returns to the previous
 * screen. On an error code it shows a toast and leaves the editor open, so the user can try again.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * 修改闹钟: result of saving an edited alarm; success leaves the editor.
 */
class AlarmUpdateCallback extends ResultAdapter<String>
{
    final FragToyAlarmAdd fragment;

    AlarmUpdateCallback(FragToyAlarmAdd fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result)
    {
        fragment.hideLoading();
        ToastUtil.showToast(ResourceUtils.getString(R.string.SaveSuccessful));
        fragment.goBack();
    }

    @Override
    public void onErrorCode(int code)
    {
        fragment.hideLoading();
        ToastUtil.showToast(ResourceUtils.getString(R.string.ChangeFailure));
    }
}
