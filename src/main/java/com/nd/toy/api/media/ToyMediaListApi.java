/*
 * Lists the media entries tied to one toy. listToyMedia sends a ToyMediaListRequest with toy_id to
 * ApiPaths.mediaUndownload, together with a ToyMediaListCallback. The reply's "data" array is read
 * into ToyMediaListResponse.items as MsgEntity.ToyDownload objects.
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

public final class ToyMediaListApi extends ErrorMessages {

  /** constructor */
  public ToyMediaListApi() {
    super(ApiPaths.mediaUndownload);
  }

  @Override
  public boolean isRspDataList() {
    return true;
  }

  /** list toy media */
  public void listToyMedia(long toyId, ResultAdapter<List<MsgEntity.ToyDownload>> listener) {
    send(new ToyMediaListRequest(toyId), new ToyMediaListCallback(this, listener));
  }

  /** class ToyMediaListResponse */
  public static class ToyMediaListResponse extends BaseResponse {

    @SerializedName("data")
    public ArrayList<MsgEntity.ToyDownload> items;
  }

  /** class ToyMediaListRequest */
  public static class ToyMediaListRequest extends BaseRequest {

    @SerializedName("toy_id")
    public long toyId;

    /** constructor */
    public ToyMediaListRequest(long toyId) {
      this.toyId = toyId;
    }
  }

  /**
   * ToyMediaListCallback casts the reply to this class, so the two must change together.
   */
  @Override
  public Class<ToyMediaListResponse> getResponseClass() {
    return ToyMediaListResponse.class;
  }
}
