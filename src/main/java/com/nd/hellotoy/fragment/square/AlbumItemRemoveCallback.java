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
        // The cache entry is removed by media type and id whatever the type value is.
        MessageCache.getInstance().onPageRemoved(item.mediaType, item.mediaId);
        // Only types 1 and 0 are removed from the in-memory sets, the same split used when
        // collecting.
        if (item.mediaType == 1) {
            detail.onlineCollected.remove(item);
        } else if (item.mediaType == 0) {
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
