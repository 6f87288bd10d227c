// Stands in for the Ximalaya open SDK's model.banner.DiscoveryBannerList (the SDK is served by no
// registry), the answer to CommonRequest.getDiscoveryBannerList (the app only logs its fields).
package com.ximalaya.ting.android.opensdk.model.banner;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class DiscoveryBannerList extends XimalayaResponse {

    @SerializedName("banners")
    private List<Banner> bannerList;
}
