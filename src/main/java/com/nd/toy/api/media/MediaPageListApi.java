/*
 * Requests one page of media details from ApiPaths.mediaPlaylist. listMediaPageList sends a
 * MediaPageListRequest holding the page number, together with a MediaPageListCallback. The reply's
 * "data" array fills MediaPageListResponse.items, an ArrayList of MsgEntity.MediaDetail, which the
 * callback hands to a listener typed for List.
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
import java.util.List;

public final class MediaPageListApi extends ErrorMessages {

  /** constructor */
  public MediaPageListApi() {
    super(ApiPaths.mediaPlaylist);
  }

  @Override
  public boolean isRspDataList() {
    return true;
  }

  /**
   * The callback stores a raw ResultAdapter, so the element type the listener expects is not
   * checked against the response's items.
   */
  public void listMediaPageList(int page, ResultAdapter<List<MsgEntity.MediaDetail>> listener) {
    send(new MediaPageListRequest(page), new MediaPageListCallback(this, listener));
  }

  /** class MediaPageListResponse */
  public static class MediaPageListResponse extends BaseResponse {

    @SerializedName("data")
    public ArrayList<MsgEntity.MediaDetail> items;
  }

  /** class MediaPageListRequest */
  public static class MediaPageListRequest extends BaseRequest {

    @SerializedName("page")
    public int page;

    /** constructor */
    public MediaPageListRequest(int page) {
      this.page = page;
    }
  }

  @Override
  public Class<MediaPageListResponse> getResponseClass() {
    return MediaPageListResponse.class;
  }
}
