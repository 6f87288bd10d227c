/*
 * Connects the naming popup shown after a recording to FragToyAlarmBellList: a saved name goes to
 * uploadCustomBell, which reads the recording path the fragment stored earlier.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.content.GroupNameEditPopup;
import com.nd.toy.api.net.ToastUtil;

/**
 * 自定义铃声--命名回调: the name given to a recorded bell starts its upload.
 */
class BellNameListener extends GroupNameEditPopup.GroupNameEditCallbackAdapter {

    final FragToyAlarmBellList fragment;

    BellNameListener(FragToyAlarmBellList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSave(String name) {
        fragment.uploadCustomBell(name);
    }

    @Override
    public void onEmpty() {
        // An empty name only shows a prompt; nothing is uploaded.
        ToastUtil.showToast(ResourceUtils.getString(R.string.ring_name));
    }
}
