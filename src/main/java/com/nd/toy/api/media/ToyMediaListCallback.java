/*
 * Delivers the ToyDownload list of a reply with code 0 to the listener, and only shows a toast for
 * a null reply or nonzero code. On error, errorCode is displayed through ErrorMessages and
 * forwarded. A missing error object or message is forwarded as -1 with no display.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class ToyMediaListCallback extends ResponseCallback {

  final ToyMediaListApi owner;
  final ResultAdapter listener;

  /** constructor
   * @param listener ArrayList<ToyDownload>
   */
  ToyMediaListCallback(ToyMediaListApi owner, ResultAdapter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    ToyMediaListApi.ToyMediaListResponse mediaListResponse = (ToyMediaListApi.ToyMediaListResponse) response;
    if (mediaListResponse == null || mediaListResponse.code != 0) {
      ToastUtil.showMessage("error code");
    } else {
      if (listener != null) {
        // The listener receives the ArrayList from "data" as is, possibly null, while
        // ToyMediaListApi types the listener for List.
        listener.onSuccess(mediaListResponse.items);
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
      ErrorMessages.showError(obj.errorCode);
      if (listener != null) {
        listener.onErrorCode(obj.errorCode);
      }
    }
  }
}
