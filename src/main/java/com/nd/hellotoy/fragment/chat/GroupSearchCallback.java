/*
 * Shows the result of a group search in FragGroupSearchList. The keyboard is hidden on every
 * outcome. A null result shows a not-found toast and swaps the list for the empty view. A found
 * group makes the list visible, replaces its contents with that one entry, and notifies the
 * adapter.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.common.KeyboardUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class GroupSearchCallback extends ResultAdapter<MsgEntity.GroupDetial> {

    final FragGroupSearchList owner;

    GroupSearchCallback(FragGroupSearchList owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MsgEntity.GroupDetial groupDetial) {
        KeyboardUtils.hideKeyboard(owner.searchEdit);

        if (groupDetial == null) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.NotFind));

            owner.resultList.setVisibility(View.GONE);

            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.resultList.setVisibility(View.VISIBLE);

            owner.emptyView.setVisibility(View.GONE);

            owner.groupList.clear();

            owner.groupList.add(groupDetial);

            owner.groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorCode(int code) {
        // Errors only hide the keyboard; the earlier list contents and view visibility stay as
        // they were.
        KeyboardUtils.hideKeyboard(owner.searchEdit);
    }
}
