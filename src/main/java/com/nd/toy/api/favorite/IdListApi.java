/*
 * Posts a list of ids, passed as one string under the id_list key, to ApiPaths.mailMark.
 * queryByIds wraps that string in an IdListRequest and sends it with an IdListCallback. The reply
 * has no fields of its own, so success reaches the adapter as a fixed string.
 */
package com.nd.toy.api.favorite;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public final class IdListApi extends ErrorMessages {
    public IdListApi() {
        super(ApiPaths.mailMark);
    }

    public void queryByIds(String idList, ResultAdapter<String> resultAdapter) {
        send(new IdListRequest(idList),
                new IdListCallback(this, resultAdapter));
    }

    @Override
    public Class<IdListResponse> getResponseClass() {
        return IdListResponse.class;
    }

    public static class IdListRequest extends BaseRequest {
        @SerializedName("id_list")
        public String idList;

        public IdListRequest(String idList) {
            this.idList = idList;
        }
    }

    public static class IdListResponse extends BaseResponse {
    }
}
