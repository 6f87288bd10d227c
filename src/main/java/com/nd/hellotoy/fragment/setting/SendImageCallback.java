package com.nd.hellotoy.fragment.setting;

import com.nd.famlink.R;
import com.nd.hellotoy.group.join.MsgService;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * Handles the image upload result and registers the image as a message.
 */
class SendImageCallback extends ResultAdapter<String> {
    final FragFeedBack fragment;

    SendImageCallback(FragFeedBack fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        fragment.hideLoading();
        // An empty result ends the flow silently, with the loading indicator already hidden.
        if (!StringUtils.isEmpty(data)) {
            // With %.1f, a width of 640 and height of 480 give
            // "?imageWidth=640.0&&imageHeight=480.0", which takes the place of the size query the
            // uploaded address already carries (FragFeedBack reads the first one).
            String params = String.format("?imageWidth=%.1f&&imageHeight=%.1f", fragment.imageWidth, fragment.imageHeight);
            String name = data.split("\\?")[0] + params;
            MsgService.getInstance().fetchByName(0, name, new UploadImageCallback(this, params));
        }
    }

    @Override
    public void onErrorCode(int code) {
        ToastUtil.showToastRes(R.string.send_img_fail);
        // The chosen image is dropped on failure, so it must be picked again.
        fragment.imagePath = "";
        fragment.hideLoading();
    }
}
