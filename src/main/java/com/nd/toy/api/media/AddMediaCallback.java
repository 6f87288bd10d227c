/*
 * Turns the outcome of an add-media call into ResultAdapter calls: a reply with code 0 yields the
 * media id, and a failure yields an error code. The listener may be null, in which case only
 * toasts and error display happen.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class AddMediaCallback extends ResponseCallback {

  final AddMediaApi owner;
  final ResultAdapter listener;

  AddMediaCallback(AddMediaApi owner, ResultAdapter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    AddMediaApi.AddMediaResponse checkoutResponse = (AddMediaApi.AddMediaResponse) response;
    // A null reply or a nonzero code only shows a toast; the listener is not called in this
    // branch.
    if (checkoutResponse == null || checkoutResponse.code != 0) {
      ToastUtil.showMessage("error code");
    } else {
      if (listener != null) {
        listener.onSuccess(Long.valueOf(checkoutResponse.mediaId));
      }
    }
  }

  @Override
  public void onError(ErrorObject obj) {
    // Without an error object or its message the code is -1; otherwise errorCode is shown through
    // ErrorMessages and then passed on.
    if (obj == null || obj.message == null) {
      if (listener != null) {
        listener.onErrorCode(-1);
      }
    } else {
      ErrorMessages.showError(obj.errorCode);
      if (listener != null) {
        listener.onErrorCode(obj.errorCode);
      }
    }
  }
}
