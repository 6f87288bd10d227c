/*
 * Delivers the tag list from a tag-list response, as requested by XimalayaApi.getTags, to the
 * wrapped ResultCallback. On error it passes the SDK's code with a fixed message.
 */
package com.nd.widgetres;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.List;

final class TagCallback implements IDataCallBack {
    final XimalayaApi.ResultCallback callback;

    TagCallback(XimalayaApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(XimalayaResponse response) {
        handleTags((TagList) response);

    }

    @Override
    public void onError(int code, String msg) {
        callback.onFailure(code, "网络请求失败");
    }

    public void handleTags(TagList list) {
        // The list is passed on exactly as getTagList returns it, with no null or empty check, so
        // callers must handle a null value.
        List<Tag> tags = list.getTagList();
        callback.onResult(tags);

    }
}
