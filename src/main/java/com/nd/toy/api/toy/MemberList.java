/*
 * Fetches the members of a toy. listMembers sends the toy id to the chumInfo path, and the reply
 * is parsed as a MemberListResponse holding PhoneLookupApi.ToyBrief entries. MemberListCallback
 * passes the whole response object, not just the list, to the caller.
 */
package com.nd.toy.api.toy;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.request.PhoneLookupApi;

import java.util.List;

public class MemberList extends ErrorMessages {

    public static class MemberListRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;

        public MemberListRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    public static class MemberListResponse extends BaseResponse {
        @SerializedName("data")
        public List<PhoneLookupApi.ToyBrief> data;
    }

    public MemberList() {
        super(ApiPaths.chumInfo);
    }

    /**
     * Callers get the wrapper and must read its data field themselves; it may be null, since no
     * empty-list fallback is applied.
     */
    public void listMembers(long toyId, ProgressCallback<MemberListResponse> callback) {
        send(new MemberListRequest(toyId), new MemberListCallback(this, callback));
    }

    @Override
    public Class<MemberListResponse> getResponseClass() {
        return MemberListResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }
}
