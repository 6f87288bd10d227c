/*
 * Takes the string result of an xUtils HTTP request on behalf of a FragMore; neither the success
 * handler nor the failure handler changes the fragment or reports anything.
 */
package com.nd.hellotoy.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MoreHttpRequestCallback extends RequestCallBack<String> {
    final FragMore moreFragment;

    MoreHttpRequestCallback(FragMore inst) {
        moreFragment = inst;
    }

    @Override
    public void onFailure(final HttpException e, String s) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

    }
}
