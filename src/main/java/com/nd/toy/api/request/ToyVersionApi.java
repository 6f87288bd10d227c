/*
 * Reads a toy's version details from the toyVersion path. requestVersion sends toy_id with a
 * ToyVersionHandler, and the reply's top-level fields land in ToyVersionResponse. toEntity then
 * copies them into the MsgEntity.ToyVersion that the ResultAdapter receives. The class does not
 * override isRspDataList, since its fields are read from the top level of the reply.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestParams;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ResultAdapter;

public class ToyVersionApi extends ErrorMessages {

    public ToyVersionApi() {
        super(ApiPaths.toyVersion);
    }

    public void requestVersion(long toyId, ResultAdapter<MsgEntity.ToyVersion> callback) {
        ToyVersionRequest request = new ToyVersionRequest(toyId);
        send(request, new ToyVersionHandler(this, callback));
    }

    @Override
    public Class<ToyVersionResponse> getResponseClass() {
        return ToyVersionResponse.class;
    }

    public static class ToyVersionRequest extends RequestParams {
        @SerializedName("toy_id")
        public long toyId;

        public ToyVersionRequest(long toyId) {
            this.toyId = toyId;
        }
    }

    public static class ToyVersionResponse extends BaseResponse {
        @SerializedName("toy_id")
        public long toyId;
        @SerializedName("desc")
        public String desc;
        @SerializedName("version")
        public String version;
        @SerializedName("latest_version")
        public String latestVersion;
        @SerializedName("ext")
        public String ext;

        /**
         * Builds a new entity on each call from toyId, version, latestVersion, desc and ext. The
         * inherited response fields, such as code, are not carried over.
         */
        public MsgEntity.ToyVersion toEntity() {
            MsgEntity.ToyVersion entity = new MsgEntity.ToyVersion();
            entity.toyId = toyId;
            entity.version = version;
            entity.latestVersion = latestVersion;
            entity.desc = desc;
            entity.ext = ext;
            return entity;
        }
    }
}
