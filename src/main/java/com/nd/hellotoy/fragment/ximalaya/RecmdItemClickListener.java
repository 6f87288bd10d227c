/*
 * Opens the album detail page for a tapped recommendation, passing the album serialized to JSON as
 * the page arguments.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;

import com.nd.hellotoy.view.square.RecmdLayoutView;
import com.nd.toy.api.MsgEntity;

class RecmdItemClickListener implements RecmdLayoutView.RecmdClickListener {

    final FragXimalaya fragment;

    RecmdItemClickListener(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onItemClick(View view, Object item) {
        // A tapped item that is not an AlbumInfo is ignored, so the tap does nothing.
        if (item instanceof MsgEntity.AlbumInfo) {
            MsgEntity.AlbumInfo album = (MsgEntity.AlbumInfo) item;
            fragment.startFragment(FragXimaAlbumDetail.class, FragXimaAlbumDetail.newArguments(album.toJson()));
        }
    }

}
