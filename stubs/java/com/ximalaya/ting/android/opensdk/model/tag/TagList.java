// Stands in for the Ximalaya open SDK's model.tag.TagList (the SDK is served by no registry), the
// answer to CommonRequest.getTags.
package com.ximalaya.ting.android.opensdk.model.tag;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class TagList extends XimalayaResponse {

    @SerializedName("tags")
    private List<Tag> tagList;

    public List<Tag> getTagList() {
        return tagList;
    }
}
