// Stands in for the Ximalaya open SDK's model.category.CategoryList (the SDK is served by no
// registry), the answer to CommonRequest.getCategories (the app only logs its fields).
package com.ximalaya.ting.android.opensdk.model.category;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class CategoryList extends XimalayaResponse {

    @SerializedName("categories")
    private List<Category> categories;
}
