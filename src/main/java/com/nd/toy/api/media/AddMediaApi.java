/*
 * Creates a media entry on the server and reports the new media_id back. addMedia wraps its five
 * arguments in an AddMediaRequest, whose @SerializedName fields give the JSON keys, and passes it
 * with an AddMediaCallback to the inherited send. The callback casts the reply to
 * AddMediaResponse, the class getResponseClass names, and hands mediaId to the listener.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class AddMediaApi extends ErrorMessages {

  public AddMediaApi() {
    super(ApiPaths.mediaAdd);
  }

  public void addMedia(String name, String url, String icon, int mediaType, int duration,
      ResultAdapter<Long> listener) {
    send(new AddMediaRequest(name, url, icon, mediaType, duration), new AddMediaCallback(this, listener));
  }

  public static class AddMediaResponse extends BaseResponse {

    @SerializedName("media_id")
    public long mediaId;
  }

  public static class AddMediaRequest extends BaseRequest {

    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("icon")
    public String icon;

    @SerializedName("media_type")
    public int mediaType;

    @SerializedName("duration")
    public int duration;

    public AddMediaRequest(String name, String url, String icon, int mediaType, int duration) {
      this.name = name;
      this.url = url;
      this.icon = icon;
      this.mediaType = mediaType;
      this.duration = duration;
    }
  }

  /**
   * Must stay in step with the cast in AddMediaCallback.onSuccess, or that cast fails at run time.
   */
  @Override
  public Class<AddMediaResponse> getResponseClass() {
    return AddMediaResponse.class;
  }
}
