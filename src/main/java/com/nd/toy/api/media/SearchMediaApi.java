/*
 * Queries media by name, one page at a time. searchMedia sends a SearchMediaRequest with name and
 * page to ApiPaths.mediaQuery, together with a SearchMediaCallback. The reply's "data" array is
 * read into SearchMediaResponse.items as MsgEntity.MediaDetail objects, which the callback passes
 * to the listener.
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

public final class SearchMediaApi extends ErrorMessages {

  /** constructor */
  public SearchMediaApi() {
    super(ApiPaths.mediaQuery);
  }

  @Override
  public boolean isRspDataList() {
    return true;
  }

  /**
   * Each call builds a new request, so paging is left to the caller, which supplies the page
   * number on every call.
   */
  public void searchMedia(String name, int page, ResultAdapter<ArrayList<MsgEntity.MediaDetail>> listener) {
    send(new SearchMediaRequest(name, page), new SearchMediaCallback(this, listener));
  }

  /** class SearchMediaResponse */
  public static class SearchMediaResponse extends BaseResponse {

    @SerializedName("data")
    public ArrayList<MsgEntity.MediaDetail> items;
  }

  /** class SearchMediaRequest */
  public static class SearchMediaRequest extends BaseRequest {

    @SerializedName("name")
    public String name;

    @SerializedName("page")
    public int page;

    /** constructor */
    public SearchMediaRequest(String name, int page) {
      this.name = name;
      this.page = page;
    }
  }

  @Override
  public Class<SearchMediaResponse> getResponseClass() {
    return SearchMediaResponse.class;
  }
}
