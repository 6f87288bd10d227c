package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
 * 故事机 - 下载列表 - 移除 - 接口回调
 */
class AlbumItemRemoveCallback extends ResultAdapter<String> {
    final FragAlbumDownloadDetail detail;

    // 收藏单个专辑
    final MsgEntity.DownloadMedia item;

    AlbumItemRemoveCallback(FragAlbumDownloadDetail detail, MsgEntity.DownloadMedia item) {
        this.detail = detail;
        this.item = item;
    }

    @Override
    public void onSuccess(String obj) {
        detail.hideLoading();
        DimenUtils.showToast(R.string.remove_suc);
        // The cache entry is removed by source and media id whatever the source value is.
        MessageCache.getInstance().onPageRemoved(item.source, item.mediaId);
        // Only sources 1 and 0 are removed from the in-memory sets, the same split used when
        // collecting.
        if (item.source == 1) {
            detail.onlineCollected.remove(item);
        } else if (item.source == 0) {
            detail.localCollected.remove(item);
        }
        detail.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        // On failure only the loading view is hidden; the collected sets stay unchanged.
        detail.hideLoading();
        DimenUtils.showToast(R.string.remove_fail);
    }
}
