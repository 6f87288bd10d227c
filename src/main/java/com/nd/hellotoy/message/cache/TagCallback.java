/*
 * Forwards a loaded tag list to the TagsCallback given to TagCache.loadTags. A null list or a
 * failure never calls it, and that callback must be non-null.
 */
package com.nd.hellotoy.message.cache;

import com.nd.widgetres.XimalayaApi;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

class TagCallback extends XimalayaApi.ResultCallback<List<Tag>> {
    final TagCache owner;
    final TagCache.TagsCallback callback;
    TagCallback(TagCache tagCache, TagCache.TagsCallback tagsCallback) {
        owner = tagCache;
        callback = tagsCallback;
    }

    @Override
    public void onResult(List<Tag> tags) {
        if (tags != null) {
            callback.onTagsLoaded(tags);
        }
    }
    @Override
    public void onFailure(int code, String message) {
    }
}
