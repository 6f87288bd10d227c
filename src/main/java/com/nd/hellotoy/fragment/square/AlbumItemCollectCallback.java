package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
 * 故事机 - 下载列表 - 收藏 - 接口回调
 */
class AlbumItemCollectCallback extends ResultAdapter<String> {
    /**
     * Reaches the download detail fragment through the click listener.
     */
    final AlbumDownloadCollectClickListener parent;
    // 收藏单个专辑
    final MsgEntity.DownloadMedia item;

    AlbumItemCollectCallback(AlbumDownloadCollectClickListener parent, MsgEntity.DownloadMedia item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onSuccess(String obj) {
        parent.detail.waitDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.CollectionOfSuccess);
        // Type 1 is added to the online set and type 0 to the local set, each with its own
        // cache call; any other type changes neither set.
        if (item.mediaType == 1) {
            MessageCache.getInstance().addPage(item);
            parent.detail.onlineCollected.add(item);
        } else if (item.mediaType == 0) {
            MessageCache.getInstance().appendPage(item);
            parent.detail.localCollected.add(item);
        }
        // Refresh runs for every type so the row's collected state is redrawn.
        parent.detail.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        parent.detail.waitDialog.dismissIfShowing();
        // Code 2118 gets a specific message; all other codes get the generic collect failure.
        if (code == 2118) {
            DimenUtils.showToast(R.string.collect_error_too_much_media);
        } else {
            DimenUtils.showToast(R.string.collect_fail);
        }
    }
}
