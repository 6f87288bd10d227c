/*
 * Receives results from the name edit popup on the child info screen. A saved name is shown in the
 * nickname text, and an empty name only triggers a toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.view.content.GroupNameEditPopup;

class NickNameCallback extends GroupNameEditPopup.GroupNameEditCallbackAdapter {

    final FragChildInfo ctrl;

    NickNameCallback(FragChildInfo ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void onSave(String newGroupName) {
        ctrl.nicknameText.setText(newGroupName);
    }

    @Override
    public void onEmpty() {
        DimenUtils.showToast("宝贝昵称不能为空哦~");
    }
}
