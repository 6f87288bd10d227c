/*
 * Receives a string HTTP response on behalf of FragMediaUpload and keeps a reference to that
 * fragment.
 */
package com.nd.hellotoy.fragment.album;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MediaUploadHttpCallback extends RequestCallBack<String>{


    final FragMediaUpload fragment;

    MediaUploadHttpCallback(FragMediaUpload f) {
        fragment = f;
    }
    @Override
    public void onFailure(HttpException e, String s) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    }

}
