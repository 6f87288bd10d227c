/*
 * Opens the full album search list for the owner's last submitted keyword when the album section's
 * more link is tapped. Text typed after that search is ignored.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.view.square.AlbumCommon3Item;

class AlbumMoreListener implements AlbumCommon3Item.MoreClickListener {
    final FragXimaSearchMedia owner;

    AlbumMoreListener(FragXimaSearchMedia owner) {
        this.owner = owner;
    }

    @Override
    public void onMoreClick() {
        this.owner.startFragment(FragXimaSearchAlbumList.class, FragXimaSearchAlbumList.newArguments(this.owner.lastKeyword));
    }
}
