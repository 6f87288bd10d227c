// Stands in for the Ximalaya open SDK's model.banner.CategoryBannerList (the SDK is served by no
// registry), the answer to CommonRequest.getCategoryBannerList.
package com.ximalaya.ting.android.opensdk.model.banner;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class CategoryBannerList extends XimalayaResponse {

    @SerializedName("banners")
    private List<Banner> bannerList;

    public List<Banner> getBannerList() {
        return bannerList;
    }
}
