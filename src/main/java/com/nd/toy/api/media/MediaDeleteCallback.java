/*
 * Maps a delete reply to listener calls. Code 0 gives the fixed string "suc", a null reply or
 * nonzero code gives only a toast, and onError gives an error code.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class MediaDeleteCallback extends ResponseCallback {

  final MediaDeleteApi owner;
  final ResultAdapter listener;

  MediaDeleteCallback(MediaDeleteApi owner, ResultAdapter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    MediaDeleteApi.MediaDeleteResponse mediaDeleteResponse = (MediaDeleteApi.MediaDeleteResponse) response;
    if (mediaDeleteResponse == null || mediaDeleteResponse.code != 0) {
      ToastUtil.showMessage("error code");
    } else {
      if (listener != null) {
        // The value carries no data; callers only learn that the deletion succeeded.
        listener.onSuccess("suc");
      }
    }
  }

  @Override
  public void onError(ErrorObject obj) {
    // A missing error object or message gives -1; otherwise errorCode is shown through
    // ErrorMessages before the listener receives it.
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
