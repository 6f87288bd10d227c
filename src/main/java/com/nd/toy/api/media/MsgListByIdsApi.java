/*
 * Fetches banner groups for a list of ids, sent as one string under "id_list" to
 * ApiPaths.bannerQuery. fetchMsgsByIds wraps the string in a MsgListRequest and sends it with a
 * MsgListCallback. The reply's "data" array becomes MsgListResponse.items, a list of
 * MsgEntity.BannerGroup.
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

public final class MsgListByIdsApi extends ErrorMessages {

  /** constructor */
  public MsgListByIdsApi() {
    super(ApiPaths.bannerQuery);
  }
  
  @Override
  public boolean isRspDataList() {
    return true;
  }
  
  public void fetchMsgsByIds(String idList, ResultAdapter<ArrayList<MsgEntity.BannerGroup>> listener) {
    send(new MsgListRequest(idList), new MsgListCallback(this, listener));
  }

  /** class MsgListResponse */
  public static class MsgListResponse extends BaseResponse {

    @SerializedName("data")
    public ArrayList<MsgEntity.BannerGroup> items;
  }

  /** class MsgListRequest */
  public static class MsgListRequest extends BaseRequest {

    @SerializedName("id_list")
    public String idList;

    /** constructor */
    public MsgListRequest(String mediaId) {
      idList = mediaId;
    }
  }

  @Override
  public Class<MsgListResponse> getResponseClass() {
    return MsgListResponse.class;
  }
}
