/*
 * Reply handler for saving night mode from FragToyNightMode. Success hides the loading indicator,
 * shows a success toast and leaves the page; an error only hides the loading indicator.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class NightModeSetCallback extends ResultAdapter<String>{
    FragToyNightMode fragment;
    NightModeSetCallback(FragToyNightMode fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.hideLoading();
        ToastUtil.showToastRes(R.string.ChangeSuccess);
        fragment.goBack();
    }

    @Override
    public void onErrorCode(int i) {
        fragment.hideLoading();
    }
}
