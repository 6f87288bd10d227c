/*
 * Opens FragMyDownloaded with arguments (true, 0) when the more link of a LocalAlbumCommon3Item is
 * clicked; only that number differs from the two tab listeners.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.square.LocalAlbumCommon3Item;

class OpenDownloadedListener implements LocalAlbumCommon3Item.LocalMoreClickListener {
    final FragDownloadToToy toy;

    OpenDownloadedListener(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onMoreClick() {
        this.toy.startFragment(FragMyDownloaded.class, FragMyDownloaded.newArguments(true, 0));
    }
}
