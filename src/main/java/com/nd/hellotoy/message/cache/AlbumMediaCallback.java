/*
 * Handles one page of media for one album during MessageCache's favourites load, recording each
 * item and then asking for the following page. pageNo and hasMore live on the shared MessageCache,
 * so every album paged in the same load advances the same counter and reads the same flag.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.fragment.toy.FragToyModePlayMedia;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class AlbumMediaCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> {
    final MessageCache owner;
    final MsgEntity.AlbumInfo entity;
    final int type;
    final long entityId;

    AlbumMediaCallback(MessageCache owner, MsgEntity.AlbumInfo entity, int type, long entityId) {
        this.owner = owner;
        this.entity = entity;
        this.type = type;
        this.entityId = entityId;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> m) {
        if (m == null || m.size() == 0) {
            owner.hasMore = false;
            return;
        }

        // A full page means more may follow: 20 items keep hasMore true, while 13 set it false.
        owner.hasMore = m.size() >= 20;
        owner.pageNo ++;
        for (int i=0; i<m.size(); i++) {
            owner.entriesById.put(m.get(i).mediaId, entity);
            // 来源为 2 的相册，保存到内存中
            if (entity.source == 2) {
                owner.pagesById.put(m.get(i).mediaId, m.get(i));
                // 记录缓存的id
                owner.ids.add(m.get(i).mediaId + "");
            }
        }

        if (!owner.hasMore) {
            // 通知读取完成
            owner.notifyListeners(type);

            FragToyModePlayMedia.postRefreshEvent();

            if (owner.loader != null) {
                owner.loader.cancel();
            }

        }

        // This is called even after the last page; loadMediaPage then sees hasMore false and sends
        // nothing, which is what ends the chain.
        owner.loadMediaPage(entityId, entity, type);        // 加载下一页
    }

    @Override
    public void onErrorCode(int i) {
    }
}
