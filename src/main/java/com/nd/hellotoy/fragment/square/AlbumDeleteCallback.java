/*
 * Completes an album delete started by AlbumDeleteConfirmListener. It hides the loading view and
 * toasts the outcome; on success it also removes the exact entry the menu was opened for and
 * refreshes the adapter.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.ResultAdapter;

class AlbumDeleteCallback extends ResultAdapter<String> {

    final AlbumDeleteConfirmListener parent;

    AlbumDeleteCallback(AlbumDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        parent.list.hideLoading();
        DimenUtils.showToast("删除成功");
        parent.list.albums.remove(parent.entry);
        parent.list.albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        parent.list.hideLoading();
        DimenUtils.showToast("删除失败");
    }
}
