/*
 * Opens the full track list for the owner's last submitted keyword when the track section's more
 * link is tapped. The type argument is ignored.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.view.square.SquareCommon3Item;

class TrackMoreListener implements SquareCommon3Item.TypeClickListener {
    final FragXimaSearchMedia owner;

    TrackMoreListener(FragXimaSearchMedia owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(int type) {
        this.owner.startFragment(FragXimaSearchMediaList.class, FragXimaSearchMediaList.newArguments(this.owner.lastKeyword));
    }
}
