// Stands in for the Ximalaya open SDK's model.category.Category (the SDK is served by no registry),
// one content category.
package com.ximalaya.ting.android.opensdk.model.category;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    private long id;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
}
