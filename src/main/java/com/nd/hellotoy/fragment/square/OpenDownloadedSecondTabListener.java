/*
 * Opens FragMyDownloaded with arguments (true, 2) on any type selection; the passed type does not
 * change the arguments sent.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.square.SquareCommon3Item;

class OpenDownloadedSecondTabListener implements SquareCommon3Item.TypeClickListener {
    final FragDownloadToToy toy;

    OpenDownloadedSecondTabListener(FragDownloadToToy toy) {
        this.toy = toy;
    }

    @Override
    public void onTypeSelected(int type) {
        this.toy.startFragment(FragMyDownloaded.class, FragMyDownloaded.newArguments(true, 2));
    }
}
