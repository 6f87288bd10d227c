// Stands in for the Ximalaya open SDK's model.tag.Tag (the SDK is served by no registry), an album or
// track tag of a category.
package com.ximalaya.ting.android.opensdk.model.tag;

import com.google.gson.annotations.SerializedName;

public class Tag {

    @SerializedName("tag_name")
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
