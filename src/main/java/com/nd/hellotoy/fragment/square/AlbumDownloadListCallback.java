/*
 * Fills the download list when a page of albums arrives. The items are appended to the fragment's
 * track list, the adapter is refreshed and the count label shows the size of this page. An empty
 * or null page only sets the count to 0. An error shows the server message as a toast.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.PageListApi;

import java.util.List;

/**
 * 故事机 - 下载列表 -  下载列表接口回调
 */
class AlbumDownloadListCallback implements PageListApi.PageCallback {

    final FragAlbumDownloadDetail detail;

    AlbumDownloadListCallback(FragAlbumDownloadDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaAlbum> _data) {
        if (_data == null || _data.size() == 0) {
            detail.itemCountText.setText(String.format(ResourceUtils.getString(R.string.total_item), 0));
            return;
        }
        detail.tracks.addAll(_data);
        detail.adapter.notifyDataSetChanged();
        detail.itemCountText.setText(String.format(ResourceUtils.getString(R.string.total_item), _data.size()));
    }

    @Override
    public void onError(String msg, int errCode) {
        DimenUtils.showToast(msg);
    }
}
