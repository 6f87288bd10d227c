/*
 * Replaces FragUnDownloadedMedia's items with the downloads returned by the server, then updates
 * the hint and redraws the list.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

import java.util.List;

class UnDownloadedMediaCallback extends ResultAdapter<List<MsgEntity.ToyDownload>> {
    final FragUnDownloadedMedia fragment;

    UnDownloadedMediaCallback(FragUnDownloadedMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MsgEntity.ToyDownload> s) {
        // Clearing first means a null or empty reply empties the list rather than keeping old
        // rows, and updateHint runs against the new contents.
        fragment.items.clear();
        if (s != null && s.size() > 0) {
            fragment.items.addAll(s);
        }
        fragment.updateHint();
        ((FragUnDownloadedMedia.UndownloadedMediaAdapter) fragment.listAdapter).notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errorCode) {
    }
}
