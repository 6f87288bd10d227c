/*
 * Opens the album detail fragment for the tapped rank list row, passing that album serialized as
 * JSON.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class RankListItemClickListener implements AdapterView.OnItemClickListener {
    final FragXimaAlbumRankList owner;

    RankListItemClickListener(FragXimaAlbumRankList list) {
        owner = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // the list view's first row is its header
        MsgEntity.AlbumInfo info = owner.albumList.get(i - 1);
        // Position i maps to albumList index i - 1, so row 1 opens the first album.
        if (info != null) {
            owner.startFragment(FragXimaAlbumDetail.class, FragXimaAlbumDetail.newArguments(info.toJson()));
        }
    }
}
