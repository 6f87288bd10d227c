/*
 * Shows the loaded tags on the home page and replaces the tag adapter's contents with the same
 * list.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.hellotoy.message.cache.TagCache;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

class TagListCallback implements TagCache.TagsCallback {

    final FragXimalaya fragment;

    TagListCallback(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onTagsLoaded(List<Tag> tagsById) {
        fragment.showTags(tagsById);
        // Clearing first keeps a reload from duplicating tags.
        fragment.tagAdapter.clearItems();
        fragment.tagAdapter.addItems(tagsById);
    }

}
