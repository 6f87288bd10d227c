/*
 * Fetches a list of MsgEntity.MediaInfo for one toy from the toyMemberList path. requestMembers
 * wraps the toy id in a MemberListRequest, whose only field is serialized as toy_id. It sends that
 * request with a MemberListHandler, which feeds the ResultAdapter. The reply's data array is read
 * into MemberListResponse.items.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the toy's recent plays (ItemApi.listToyTags), with toy_id sent in the body.
 */
public final class MemberListApi extends ErrorMessages {

    public MemberListApi() {
        super(ApiPaths.toyMemberList);
    }

    /**
     * Results arrive only through callback, never as a return value; each call sends one request.
     */
    public void requestMembers(long toyId, ResultAdapter<List<MsgEntity.MediaInfo>> callback) {

        MemberListRequest request = new MemberListRequest(toyId);
        send(request, new MemberListHandler(this, callback));
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    @Override
    public Class<MemberListResponse> getResponseClass() {
        return MemberListResponse.class;
    }

    public static class MemberListRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;

        public MemberListRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    public static class MemberListResponse extends BaseResponse {
        @SerializedName("data")
        public ArrayList<MsgEntity.MediaInfo> items;
    }
}
