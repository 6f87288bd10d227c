/*
 * Receives the outcome of a string HTTP request through xUtils' RequestCallBack. The success and
 * failure handlers both take no action, so the reply does not change the fragment.
 */
package com.nd.hellotoy.fragment.album;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MediaScanRequestCallback extends RequestCallBack<String>
{
    final FragUserScanLocalMedia fragment;

    MediaScanRequestCallback(FragUserScanLocalMedia fraguserscanlocalmedia)
    {
        super();
        fragment = fraguserscanlocalmedia;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
    }
}
