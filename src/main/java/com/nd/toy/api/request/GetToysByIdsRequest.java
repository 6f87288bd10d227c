/*
 * Looks up a toy by id. The id becomes the id_list string and is sent to the toy detail path, and
 * GetToysHandler hands the first Toy in the list reply to a ResultAdapter.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseParams;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;

/**
 * 通过toyid拉取toys
 */
public class GetToysByIdsRequest extends ErrorMessages {

    /**
     * This request posts to the toy detail path and reads its response as a list, since isRspDataList
     * returns true.
     */
    public GetToysByIdsRequest() {
        super(ApiPaths.toyDetail);
    }

    @Override
    public Class<GetToysResponse> getResponseClass() {
        return GetToysResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    /**
     * Only one id is taken even though the server field is a list, and the callback gets at most
     * the first toy returned.
     */
    public void fetchToysByIds(long id, final ResultAdapter<MsgEntity.Toy> callback){

        send(new GetToysByIdsParams(id),new GetToysHandler(this,callback));

    }

    /**
     * 拉取toy列表请求参数
     */
    public static class GetToysByIdsParams extends BaseParams{

        @SerializedName("id_list")
        public String idList;

        public GetToysByIdsParams(long id){

            // A single id is written as its decimal text with no commas; for example 42 becomes
            // "42".
            this.idList = String.valueOf(id);
        }
    }

    /**
     * 拉取toy列表请求响应返回
     */
    public static class GetToysResponse extends BaseResponse{

        @SerializedName("data")
        public ArrayList<MsgEntity.Toy> toys;
    }
}
