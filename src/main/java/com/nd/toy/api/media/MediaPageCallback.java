/*
 * Passes a page of media details to the listener when the reply's code is 0, and shows a toast
 * otherwise. Unlike AddMediaCallback, its onError does not call ErrorMessages.showError, so no
 * error is displayed there.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class MediaPageCallback extends ResponseCallback {

  final MediaPageApi owner;
  final ResultAdapter listener;

  MediaPageCallback(MediaPageApi owner, ResultAdapter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    MediaPageApi.MediaPageResponse mediaPageResponse = (MediaPageApi.MediaPageResponse) response;
    if (mediaPageResponse == null || mediaPageResponse.code != 0) {
      ToastUtil.showMessage("error code");
    } else {
      if (listener != null) {
        // items is null if the reply had no "data" key; it is handed on as is.
        listener.onSuccess(mediaPageResponse.items);
      }
    }
  }

  @Override
  public void onError(ErrorObject obj) {
    if (obj == null || obj.message == null) {
      if (listener != null) {
        listener.onErrorCode(-1);
      }
    } else {
      if (listener != null) {
        listener.onErrorCode(obj.errorCode);
      }
    }
  }
}
