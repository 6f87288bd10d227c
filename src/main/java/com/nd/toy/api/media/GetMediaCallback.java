/*
 * Delivers a media-detail reply as a MsgEntity.DownloadMedia by serializing the GetMediaResponse
 * to JSON with Gson and parsing that JSON into the target class, so fields carry over by matching
 * JSON names. Unlike the other callbacks in this package, it never checks the response code or
 * shows a toast.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.google.gson.Gson;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

/**
* get media detail
*/
class GetMediaCallback extends ResponseCallback {

  final GetMediaApi owner;
  final ResultAdapter listener;

  /** constructor */
  GetMediaCallback(GetMediaApi owner, ResultAdapter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    if (listener != null) {
      try {
        GetMediaApi.GetMediaResponse callbackResponse = (GetMediaApi.GetMediaResponse) response;
        String json = new Gson().toJson(callbackResponse);
        MsgEntity.DownloadMedia media = new Gson().fromJson(json, MsgEntity.DownloadMedia.class);
        listener.onSuccess(media);
      } catch (Exception ex) {
        listener.onErrorCode(-1);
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
