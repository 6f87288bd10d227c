/*
 * Eagerly created singleton whose loadTags asks XimalayaApi for the tag list and hands the result
 * to the caller's TagsCallback through a TagCallback.
 */
package com.nd.hellotoy.message.cache;

import com.nd.widgetres.XimalayaApi;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagCache {
    private static TagCache INSTANCE = new TagCache();
    private List<Tag> tags = new ArrayList<>();

    private TagCache() {
    }

    public static TagCache getInstance() {
        return INSTANCE;
    }

    public void loadTags(TagsCallback callback) {
        XimalayaApi.getTags(new TagCallback(this, callback));
    }

    public interface TagsCallback {
        void onTagsLoaded(List<Tag> tags);
    }
}
