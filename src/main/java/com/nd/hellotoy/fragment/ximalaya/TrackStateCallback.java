/*
 * Copies the download state and media id from a batch-info response onto the given MediaInfo
 * items, matching by track id, then refreshes the detail adapter. Items with no match get
 * downloadState 0.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.media.album.MediaBatchInfoRequest;
import com.nd.widgetres.model.MediaInfo;

import java.util.List;

class TrackStateCallback implements MediaBatchInfoRequest.MediaBatchInfoCallback {
    final FragXimaAlbumDetail detail;
    final List items;

    TrackStateCallback(FragXimaAlbumDetail albumDetail, List trackItems) {
        detail = albumDetail;
        items = trackItems;
    }

    @Override
    public void onError(String s, int i) {

    }

    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaItem> list) {
        for (Object item1 : items) {
            MediaInfo item = (MediaInfo) item1;
            // Reset first so an item missing from the response does not keep an old state.
            item.downloadState = 0;
            for (MsgEntity.ThirdMediaItem remote : list) {
                if(remote.thirdMid==item.trackId){
                    item.downloadState = remote.download;
                    item.mediaId = remote.mediaId;
                    break;
                }
            }
        }
        detail.adapter.notifyDataSetChanged();
    }
}
