/*
 * Deletes one media item by id: deleteMedia sends a MediaDeleteRequest with media_id and a
 * MediaDeleteCallback. MediaDeleteResponse adds no fields, so only the inherited code of the reply
 * is used, and the listener receives a fixed string on success.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class MediaDeleteApi extends ErrorMessages {

  public MediaDeleteApi() {
    super(ApiPaths.mediaDelete);
  }

  public void deleteMedia(long mediaId, ResultAdapter<String> listener) {
    send(new MediaDeleteRequest(mediaId), new MediaDeleteCallback(this, listener));
  }

  public static class MediaDeleteResponse extends BaseResponse {

  }

  public static class MediaDeleteRequest extends BaseRequest {

    @SerializedName("media_id")
    public long mediaId;

    public MediaDeleteRequest(long mediaId) {
      this.mediaId = mediaId;
    }
  }

  @Override
  public Class<MediaDeleteResponse> getResponseClass() {
    return MediaDeleteResponse.class;
  }
}
