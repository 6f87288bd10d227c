/*
 * Reports the app version together with the device model and OS release to the path
 * ApiPaths.userCollect. reportAppVersion builds a DeviceInfoRequest and passes it to the inherited
 * send with a DeviceInfoCallback, which relays the outcome to the caller's ResultAdapter.
 * getResponseClass names DeviceInfoResponse, the type DeviceInfoCallback casts each result to.
 */
package com.nd.toy.api.misc;

import android.os.Build;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

/**
 * A util class to report the client app version.
 *
 */
public class DeviceInfoApi extends ErrorMessages {
    public DeviceInfoApi() {
        super(ApiPaths.userCollect);
    }

    public void reportAppVersion(String version, ResultAdapter<String> callback) {
        DeviceInfoRequest request = new DeviceInfoRequest(version);
        send(request, new DeviceInfoCallback(this, callback));
    }

    public static class DeviceInfoRequest extends BaseRequest {
        @SerializedName("platform")
        public String platform;

        @SerializedName("appversion")
        public String appVersion;

        @SerializedName("devmodel")
        public String devModel;

        @SerializedName("devversion")
        public String devVersion;

        /**
         * Only version comes from the caller; platform is fixed to "android", and the model and
         * release are read from android.os.Build when the request is built.
         */
        public DeviceInfoRequest(String version) {
            platform = "android";
            devModel = Build.MODEL;
            appVersion = version;
            devVersion = Build.VERSION.RELEASE;
        }
    }

    public static class DeviceInfoResponse extends BaseResponse {

    }

    @Override
    public Class<DeviceInfoResponse> getResponseClass() {
        return DeviceInfoResponse.class;
    }
}
