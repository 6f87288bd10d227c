/*
 * Files the media of one album into MsgCache for the album's type, then tells that type's listener
 * and posts a refresh event for FragToyModePlayMedia.
 */
package com.nd.hellotoy.message.cache;

import com.nd.hellotoy.fragment.toy.FragToyModePlayMedia;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;

class MediaListCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> {
    final MsgCache owner;
    final MsgEntity.AlbumInfo entity;
    final int type;

    MediaListCallback(MsgCache owner, MsgEntity.AlbumInfo entity, int type) {
        this.owner = owner;
        this.entity = entity;
        this.type = type;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> list) {
        // A null or empty list changes nothing and triggers no notification.
        if (list != null && list.size() != 0) {
            for (int i=0; i<list.size(); i++) {
                // Every media id is mapped back to its album whatever the type; a media found in
                // two albums keeps the album whose reply came last.
                owner.entityById.put(list.get(i).mediaId, entity);
                if (type == 1) {
                    owner.mapOne.put(list.get(i).mediaId, list.get(i));
                    // Media of source 2 albums are also selected; e.g. type 1, source 2, media 7
                    // lands in mapOne and selectedOne and adds "7" to idList1, and a second such
                    // album appends "7" again.
                    if (entity.source == 2) {
                        owner.selectedOne.put(list.get(i).mediaId, list.get(i));
                        owner.idList1.add("" + list.get(i).mediaId);
                    }
                } else if (type == 0) {
                    owner.mapZero.put(list.get(i).mediaId, list.get(i));
                    if (entity.source == 2) {
                        owner.selectedZero.put(list.get(i).mediaId, list.get(i));
                        owner.idList0.add("" + list.get(i).mediaId);
                    }
                }
            }

            owner.notifyListener(type);

            FragToyModePlayMedia.postRefreshEvent();
        }
    }

    @Override
    public void onErrorCode(int code) {
    }
}
