/*
 * Opens the full recommendation list for the owner's last submitted keyword when the section's
 * more link is tapped. The type argument is ignored.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.view.square.SquareCommon3Item;

class RecommendMoreListener implements SquareCommon3Item.TypeClickListener {
    final FragXimaSearchMedia owner;

    RecommendMoreListener(FragXimaSearchMedia owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(int type) {
        this.owner.startFragment(FragRecommendSearchMediaList.class, FragRecommendSearchMediaList.newArguments(this.owner.lastKeyword));
    }
}
