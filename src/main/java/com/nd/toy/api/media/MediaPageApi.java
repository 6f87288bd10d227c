/*
 * Requests one page of media details. listMediaPage sends a MediaPageRequest with its page number
 * to ApiPaths.mediaLost, together with a MediaPageCallback. The reply's "data" array is read into
 * MediaPageResponse.items as MsgEntity.MediaDetail objects.
 */
package com.nd.toy.api.media;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * Media page list
 */
public final class MediaPageApi extends ErrorMessages {

  /** constructor */
  public MediaPageApi() {
    super(ApiPaths.mediaLost);
  }

  /**
   * Returns true, as the other list endpoints in this package do, since their responses carry a
   * "data" array. The single-object endpoints do not override it.
   */
  @Override
  public boolean isRspDataList() {
    return true;
  }

  public void listMediaPage(int pageNumber, ResultAdapter<ArrayList<MsgEntity.MediaDetail>> listener) {
    send(new MediaPageRequest(pageNumber), new MediaPageCallback(this, listener));
  }

  /** class MediaPageResponse */
  public static class MediaPageResponse extends BaseResponse {

    @SerializedName("data")
    public ArrayList<MsgEntity.MediaDetail> items;
  }

  /** class MediaPageRequest */
  public static class MediaPageRequest extends BaseRequest {

    @SerializedName("page")
    public int page;

    /** constructor */
    public MediaPageRequest(int page) {
      this.page = page;
    }
  }

  @Override
  public Class<MediaPageResponse> getResponseClass() {
    return MediaPageResponse.class;
  }
}
