/*
 * Copies download status from a server media list onto local DownloadMedia entries, then converts
 * every entry, matched or not, and adds it to FragCollectMedias.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.AlbumMediaApi;

import java.util.Iterator;
import java.util.List;

class CollectMediasSyncCallback implements AlbumMediaApi.AlbumMediaCallback {
    final FragCollectMedias medias;
    /**
     * This is a raw List whose elements are cast to MsgEntity.DownloadMedia in onSuccess; any
     * other element type throws ClassCastException there.
     */
    final List list;

    CollectMediasSyncCallback(FragCollectMedias medias, List list) {
        this.medias = medias;
        this.list = list;
    }

    @Override
    public void onSuccess(List<MsgEntity.MediaItemBase> medias) {
        // Matching is by mediaId; entries with no match keep their old download status.
        for (Iterator it = list.iterator() ; it.hasNext() ;) {
            MsgEntity.DownloadMedia obj = (MsgEntity.DownloadMedia) it.next();
            // For each local entry the server list is scanned and the first equal mediaId wins, so
            // the cost is local size times server size.
            for (MsgEntity.MediaItemBase base : medias) {
                if (base.mediaId == obj.mediaId) {
                    obj.download = base.download;
                    break;
                }
            }
        }
        // The parameter medias shadows the field, so this.medias is needed to reach the fragment.
        this.medias.addItems(this.medias.toLocalEntries(list));
    }

    @Override
    public void onError(String message, int errorCode) {

    }
}
