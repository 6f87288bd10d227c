/*
 * Second step of adding a custom bell. After FileUploader finishes, the returned URL and the
 * chosen name are sent on, and BellAddCallback handles the new bell's id.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;

/**
 * The recorded bell is uploaded: its URL is added as a new bell under the chosen name.
 */
class BellUploadCallback extends ResultAdapter<String> {

    final FragToyAlarmBellList fragment;
    final String name;

    BellUploadCallback(FragToyAlarmBellList fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onSuccess(String url) {
        // The loading indicator is left up here; BellAddCallback hides it when the add request
        // answers.
        ToyApi.CommentApi.likeComment(url, name, new BellAddCallback(fragment, name));
    }

    @Override
    public void onErrorCode(int code) {
        fragment.hideLoading();
        ToastUtil.showToast(ResourceUtils.getString(R.string.UploadingFailure));
    }
}
