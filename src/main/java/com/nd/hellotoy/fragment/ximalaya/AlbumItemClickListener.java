package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.view.CommonAlbumItemView;
import com.nd.widgetres.model.AlbumItem;

class AlbumItemClickListener implements CommonAlbumItemView.AlbumClickListener {
    final FragXimaSearchMedia owner;

    AlbumItemClickListener(FragXimaSearchMedia owner) {
        this.owner = owner;
    }

    @Override
    public void onAlbumClick(AlbumItem v) {
        // Opens the detail page of the tapped album, passed as JSON like every other caller.
        this.owner.startFragment(FragXimaAlbumDetail.class, FragXimaAlbumDetail.newArguments(v.toJson()));
    }
}
