/*
 * Handles loading the group detail for the settings screen. Both outcomes hide the loading view
 * first. On success the result is stored in UserSession. A non-null detail refreshes the screen; a
 * null detail refreshes the toy and group-chat screens and shows a tips dialog whose action
 * returns to the main activity.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragGroupChat;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class GroupLoadCallback extends ResultAdapter<MsgEntity.GroupDetial> {

    final FragGroupSetting owner;

    GroupLoadCallback(FragGroupSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MsgEntity.GroupDetial groupDetial) {
        owner.hideLoading();

        // The save happens before the null check, so a null answer also overwrites the stored
        // group with null.
        UserSession.saveGroupDetail(groupDetial);

        if (groupDetial != null) {
            owner.refreshGroupInfo();
        } else {
            // No longer a member: refresh and send the user back to the main screen
            FragToy.postRefreshEvent(new Events.AckEvent());

            FragGroupChat.postRefresh();

            TipsDialog tipsDialog = new TipsDialog(owner.activity, new NavigateToMainListener(this));

            tipsDialog.setButtonsEnabled(false);

            tipsDialog.show("提示", "您已不在家庭圈中");
        }
    }

    @Override
    public void onErrorCode(int code) {
        owner.hideLoading();

        // An error code shows the error view in place of the content.
        owner.showErrorView();
    }
}
