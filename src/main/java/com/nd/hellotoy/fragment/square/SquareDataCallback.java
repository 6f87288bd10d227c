/*
 * Replaces the tag list on the FragXimaSquareCommon screen with the loaded tags; the adapter is
 * cleared first so earlier tags do not remain.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.message.cache.TagCache;

import java.util.List;

class SquareDataCallback implements TagCache.TagsCallback {

    final FragXimaSquareCommon common;

    SquareDataCallback(FragXimaSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onTagsLoaded(List tags) {
        common.adapter.clearItems();
        common.adapter.addItems(tags);
    }
}
