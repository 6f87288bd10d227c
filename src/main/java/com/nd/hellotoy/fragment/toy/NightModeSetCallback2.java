/*
 * Reply handler for a night-mode update from FragToySettingNew. It keeps the value it sent so the
 * success toast can say whether night mode was turned on or off. An error hides the loading
 * indicator and shows a failure toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class NightModeSetCallback2 extends ResultAdapter<String> {
    FragToySettingNew fragment;
    String value;
    NightModeSetCallback2(FragToySettingNew fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onSuccess(String result) {
        fragment.hideLoading();
        // A null or empty value gets no success toast; only the loading indicator is hidden.
        if (!StringUtils.isEmpty(value)) {
            // These are substring tests: a value ending ",on" contains "on" and gives the open
            // toast, while one ending ",off" does not and falls through to the second test.
            if (value.contains("on")) {
                ToastUtil.showToastRes(R.string.OpenNightMode);
            } else if (value.contains("off")) {
                ToastUtil.showToastRes(R.string.CloseNightMode);
            }
        }
    }

    @Override
    public void onErrorCode(int i) {
        fragment.hideLoading();
        ToastUtil.showToastRes(R.string.SetFailure);
    }
}
