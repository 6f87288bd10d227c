/*
 * Completes an album rename. Both outcomes hide loading; success sets the title bar to the new
 * name, while failure keeps the old title and shows a toast.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import cn.nd.httpcloud.async.abs.AsyncCallback;

class ListRenameCallback implements AsyncCallback {
    final ListNameEditListener parent;
    final String name;

    ListRenameCallback(ListNameEditListener parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void onSuccess() {
        parent.list.hideLoading();
        parent.list.titleView.setTitle(name);
    }

    @Override
    public void onFailure(int code, String message) {
        parent.list.hideLoading();
        DimenUtils.showToast("修改歌单名称失败");
    }
}
