/*
 * Type-selection listener for the FragXimaSquareCommon screen; its handler is empty, so picking a
 * type leads nowhere.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.square.SquareCommon3Item;

class NoOpItemListener implements SquareCommon3Item.TypeClickListener {

    final FragXimaSquareCommon common;

    NoOpItemListener(FragXimaSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onTypeSelected(int type) {
    }
}
