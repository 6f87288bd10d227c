/*
 * Fetches the details of one media item by id. getMedia sends a GetMediaRequest carrying media_id
 * with a GetMediaCallback. The reply is parsed as GetMediaResponse, whose fields mirror the keys
 * media_id, name, icon, media_type, duration, url and info, and the callback converts it to
 * MsgEntity.DownloadMedia for the listener.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class GetMediaApi extends ErrorMessages {

  /** constructor */
  public GetMediaApi() {
    super(ApiPaths.mediaInfo);
  }

  public void getMedia(long mediaId, ResultAdapter<MsgEntity.DownloadMedia> listener) {
    send(new GetMediaRequest(mediaId), new GetMediaCallback(this, listener));
  }

  /** class GetMediaResponse */
  public static class GetMediaResponse extends BaseResponse {

    @SerializedName("media_id")
    public long mediaId;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("media_type")
    public int mediaType;

    @SerializedName("duration")
    public int duration;

    @SerializedName("url")
    public String url;

    @SerializedName("info")
    public String info;
  }

  /** class GetMediaRequest */
  public static class GetMediaRequest extends BaseRequest {

    @SerializedName("media_id")
    public long mediaId;

    /** constructor */
    public GetMediaRequest(long mediaId) {
      this.mediaId = mediaId;
    }
  }

  @Override
  public Class<GetMediaResponse> getResponseClass() {
    return GetMediaResponse.class;
  }
}
