/*
 * Uploads a push id and a type string, tagged with platform "android", to the path
 * ApiPaths.userSetJPushId. uploadJpushId builds the JpushIdRequest and passes it to the inherited
 * send with a JpushIdCallback, which casts the reply to JpushIdResponse, the class
 * getResponseClass reports.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

public class JpushIdApi extends ErrorMessages {
    public JpushIdApi() {
        super(ApiPaths.userSetJPushId);
    }

    /**
     * idList is sent as given under the key "jpush_id"; no splitting or checking happens here.
     */
    public void uploadJpushId(String idList, String type , ResultAdapter<String> callback) {
        JpushIdRequest request = new JpushIdRequest(idList, type);
        send(request, new JpushIdCallback(this, callback));
    }

    public static class JpushIdRequest extends BaseRequest {


        @SerializedName("jpush_id")
        public String jpushId;

        @SerializedName("type")
        public String type;


        @SerializedName("platform")
        public String platform;

        public JpushIdRequest(String pushId, String type) {
            jpushId = pushId;
            this.type = type;
            platform = "android";
        }
    }

    public static class JpushIdResponse extends BaseResponse {

    }

    @Override
    public Class<JpushIdResponse> getResponseClass() {
        return JpushIdResponse.class;
    }



}
