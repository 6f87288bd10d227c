/*
 * Looks up toys by phone number. lookupByPhone sends the phone string as the single body field and
 * passes a PhoneLookupHandler, which maps each ToyBrief in the reply to a MsgEntity.Toy for the
 * ProgressCallback. PhoneLookupResponse keeps its items package-private, so only classes in this
 * package, such as the handler, read the raw briefs.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ProgressCallback;

import java.util.List;

/**
 * 通过手机查询玩偶
 */
public class PhoneLookupApi extends ErrorMessages {

    public PhoneLookupApi() {
        super(ApiPaths.toySearchByPhone);
    }

    /**
     * The phone string goes into the request exactly as passed; no format check happens before
     * sending.
     */
    public void lookupByPhone(String phone, ProgressCallback<List<MsgEntity.Toy>> callback) {
        PhoneLookupRequest request = new PhoneLookupRequest(phone);
        send(request, new PhoneLookupHandler(this, callback));
    }

    @Override
    public Class<PhoneLookupResponse> getResponseClass() {
        return PhoneLookupResponse.class;
    }

    @Override
    public boolean isRspDataList() {
        return true;
    }

    public static class PhoneLookupRequest extends RequestParams {

        @SerializedName("phone")
        public String phone;

        public PhoneLookupRequest(String phone) {
            this.phone = phone;
        }
    }

    public static class PhoneLookupResponse extends BaseResponse {
        @SerializedName("data")
        List<ToyBrief> items;
    }

    public static class ToyBrief {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("icon")
        public String icon;
        /**
         * Gson builds ToyBrief through its no-argument constructor, so a reply that lacks gender
         * keeps 1 rather than 0.
         */
        @SerializedName("gender")
        public int gender = 1;
    }
}
