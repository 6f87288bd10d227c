/*
 * Passes a search-album response to the wrapped ResultCallback unchanged, with no conversion.
 * Failures reach onFailure with the SDK's code and a fixed message.
 * ModelConverter.searchAlbumsToItems can turn the delivered SearchAlbumList into AlbumItem
 * objects.
 */
package com.nd.widgetres;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

final class SearchAlbumCallback implements IDataCallBack {
    final XimalayaApi.ResultCallback callback;

    SearchAlbumCallback(XimalayaApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(XimalayaResponse response) {
        handleSearchAlbums((SearchAlbumList) response);

    }

    @Override
    public void onError(int code, String msg) {
        callback.onFailure(code, "网络请求失败");
    }

    public void handleSearchAlbums(SearchAlbumList list) {
        callback.onResult(list);

    }
}
