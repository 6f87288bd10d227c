/*
 * Passes search results to the listener when the reply's code is 0, and shows a toast for a null
 * reply or nonzero code. Its onError forwards the code without calling ErrorMessages.showError, so
 * no error message is displayed there.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
* Search Media
*/
class SearchMediaCallback extends ResponseCallback {

  final SearchMediaApi owner;
  final ResultAdapter listener;

  SearchMediaCallback(SearchMediaApi owner, ResultAdapter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    SearchMediaApi.SearchMediaResponse searchMediaResponse = (SearchMediaApi.SearchMediaResponse) response;
    if (searchMediaResponse == null || searchMediaResponse.code != 0) {
      ToastUtil.showMessage("error code");
    } else {
      if (listener != null) {
        listener.onSuccess(searchMediaResponse.items);
      }
    }

  }

  @Override
  public void onError(ErrorObject obj) {
    // A null error object or message is reported as -1 rather than as a server code.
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
