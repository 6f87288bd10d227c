/*
 * Completes removal of one song from a custom album. It hides the loading view and toasts the
 * result; on success it also removes the same entry object from songs and refreshes the adapter.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class MediaRemoveCallback extends ResultAdapter<String> {

    final FragCustomAlbumMediaList list;
    final MsgEntity.DownloadMedia entry;


    MediaRemoveCallback(FragCustomAlbumMediaList list, MsgEntity.DownloadMedia entry) {
        this.list = list;
        this.entry = entry;
    }

    @Override
    public void onSuccess(String s) {
        list.hideLoading();
        DimenUtils.showToast("移除成功");
        list.songs.remove(entry);
        list.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int i) {
        list.hideLoading();
        DimenUtils.showToast("移除失败");
    }
}
