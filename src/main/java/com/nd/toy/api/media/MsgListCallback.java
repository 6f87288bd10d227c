/*
 * Hands the banner groups of a reply with code 0 to the listener; otherwise it only shows a toast.
 * On error it displays errorCode through ErrorMessages and forwards it, or forwards -1 when the
 * error object or its message is null.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.net.ToastUtil;

class MsgListCallback extends ResponseCallback {

  final MsgListByIdsApi owner;
  final ResultAdapter listener;

  MsgListCallback(MsgListByIdsApi owner, ResultAdapter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    MsgListByIdsApi.MsgListResponse msglisttResponse = (MsgListByIdsApi.MsgListResponse) response;
    // The listener gets no call at all for a null reply or a nonzero code.
    if (msglisttResponse == null || msglisttResponse.code != 0) {
      ToastUtil.showMessage("error code");
    } else {
      if (listener != null) {
        listener.onSuccess(msglisttResponse.items);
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
