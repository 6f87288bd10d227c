/*
 * Result handler for removing a toy contact through GroupManager. Success shows a toast, removes
 * the toy from FragToySetting, posts an AckEvent refresh through FragToy and leaves the page,
 * while failure only shows a toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.toy.api.net.ToastUtil;

class UnbindCallback implements GroupManager.OperationCallback {
    UnbindItemListener listener;
    UnbindCallback(UnbindItemListener listener) {
        this.listener = listener;
    }
    @Override
    public void onSuccess() {
        ToastUtil.showToastRes(R.string.UnbindSuccessful);
        // Both the fragment and the toy id come from the UnbindItemListener that started the
        // request.
        listener.fragment.removeToyById(listener.toyId);
        FragToy.postRefreshEvent(new Events.AckEvent());
        listener.fragment.goBack();
    }

    @Override
    public void onFailure() {
        ToastUtil.showToastRes(R.string.UnbindFailure);
    }
}
