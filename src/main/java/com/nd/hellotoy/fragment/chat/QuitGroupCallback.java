/*
 * Handles the server's answer to leaving a group.
 */
package com.nd.hellotoy.fragment.chat;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class QuitGroupCallback extends ResultAdapter<String> {
    final FragGroupSetting owner;

    QuitGroupCallback(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String entity) {
        // On success the stored group is set to null and the toy screen is refreshed before the
        // activity stack is trimmed to AtyMain. QuitGroupRunnable clears the group cache 200 ms
        // later. Errors show a quit-failure toast.
        UserSession.saveGroupDetail((MsgEntity.GroupDetial) null);

        FragToy.postRefreshEvent(new Events.AckEvent());

        ActivityStack.getInstance().finishOthers(AtyMain.class);

        ResourceUtils.postDelayed(new QuitGroupRunnable(this), 200L);
    }

    @Override
    public void onErrorCode(int code) {
        DimenUtils.showToast(R.string.quit_group_fail);
    }
}
