/*
 * Handles the category-banner responses requested by XimalayaApi.getBanners. It forwards the
 * filtered list, or an SDK failure with its code and a fixed message, to the wrapped
 * ResultCallback.
 */
package com.nd.widgetres;

import com.nd.toy.api.MsgEntity;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.banner.Banner;
import com.ximalaya.ting.android.opensdk.model.banner.CategoryBannerList;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only album banners with a nonzero album id, mapped to MsgEntity.AlbumInfo, and delivers
 * them as a raw list.
 */
final class BannerCallback implements IDataCallBack {
    final XimalayaApi.ResultCallback callback;

    BannerCallback(XimalayaApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(XimalayaResponse response) {
        handleBanners((CategoryBannerList) response);

    }

    @Override
    public void onError(int code, String msg) {
        callback.onFailure(code, "网络请求失败");
    }

    public void handleBanners(CategoryBannerList list) {
        List<Banner> banners = list.getBannerList();
        if (banners == null || banners.size() == 0) {
            // An empty or absent banner list reports success with an empty list rather than null.
            callback.onResult(new ArrayList());
            return;
        }
        // The list is raw because the callback field is a raw ResultCallback. It holds only
        // MsgEntity.AlbumInfo items, which matches the type getBanners declares.
        List types = new ArrayList();
        for (Banner b : banners) {
            int btp = b.getBannerContentType();
            // Banners whose content type is not XimalayaApi.DEFAULT_TYPE, or whose album id is 0,
            // are dropped, so the result can be shorter than the response or empty.
            if (btp == XimalayaApi.DEFAULT_TYPE && b.getAlbumId() != 0) {
                MsgEntity.AlbumInfo item = new MsgEntity.AlbumInfo();
                item.albumId = b.getAlbumId();
                item.icon = b.getBannerUrl();
                item.name = b.getBannerShortTitle();
                // With null tags, songFlag decides from the short title alone: 1 if it contains 歌,
                // otherwise 0.
                item.albumType = ModelConverter.songFlag(null, b.getBannerShortTitle());
                types.add(item);
            }
        }
        callback.onResult(types);
    }
}
