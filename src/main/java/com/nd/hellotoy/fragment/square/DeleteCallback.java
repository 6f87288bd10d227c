/*
 * Finishes the delete flow started by DeleteClickListener. Both outcomes hide the loading state of
 * the album media list, and success also leaves the page.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.event.Events;
import com.nd.toy.api.ResultAdapter;

import de.greenrobot.event.EventBus;

class DeleteCallback extends ResultAdapter<String> {
    final DeleteClickListener parent;

    DeleteCallback(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
        parent.list.hideLoading();
        DimenUtils.showToast("删除成功");
        parent.list.goBack();
        // Posted on the default EventBus after goBack, so any subscriber to LoadEvent can reload
        // its data.
        EventBus.getDefault().post(new Events.LoadEvent());
    }

    @Override
    public void onErrorCode(int errorCode) {
        parent.list.hideLoading();
        DimenUtils.showToast("删除失败");
    }
}
