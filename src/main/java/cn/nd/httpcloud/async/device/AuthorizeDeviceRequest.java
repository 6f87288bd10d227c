/*
 * Asks for a device authorization and reads back an auth code. Both authorizeDevice overloads
 * build an AuthorizeDeviceBody and pass it, with the caller's plain RequestCallback, to the
 * inherited send. The reply is read as AuthorizeDeviceResponse.
 */
package cn.nd.httpcloud.async.device;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestCallback;
import com.google.gson.annotations.SerializedName;

public class AuthorizeDeviceRequest extends CloudRequest {
    public AuthorizeDeviceRequest() {
        super(RequestType.AUTHORIZE_DEVICE);
    }

    public void authorizeDevice(String deviceId, String role, RequestCallback callback) {
        AuthorizeDeviceBody requestData = new AuthorizeDeviceBody(deviceId, role);
        this.send(requestData, callback);
    }

    /**
     * The third argument becomes the body's ndevice_sn value. The two-argument overload leaves
     * that value null.
     */
    public void authorizeDevice(String deviceId, String role, String phoneNumber, RequestCallback callback) {
        AuthorizeDeviceBody requestData = new AuthorizeDeviceBody(deviceId, role, phoneNumber);
        this.send(requestData, callback);
    }

    public static class AuthorizeDeviceBody extends BaseRequestBody {
        @SerializedName("ndevice_id")
        String ndeviceId;
        @SerializedName("role")
        String role;
        /**
         * Only the three-argument constructor sets this field.
         */
        @SerializedName("ndevice_sn")
        String ndeviceSn;

        public AuthorizeDeviceBody(String deviceId, String role) {
            this.ndeviceId = deviceId;
            this.role = role;
        }

        public AuthorizeDeviceBody(String deviceId, String role, String deviceSn) {
            this.ndeviceId = deviceId;
            this.ndeviceSn = deviceSn;
            this.role = role;
        }
    }

    /**
     * authCode is filled from the reply's authCode key and stays null if that key is absent.
     */
    public static class AuthorizeDeviceResponse extends BaseResponse {
        @SerializedName("authCode")
        public String authCode;
    }

    /**
     * The plain RequestCallback receives a BaseResponse, so a caller must cast it to this type to
     * read authCode.
     */
    @Override
    public Class<AuthorizeDeviceResponse> getResponseClass() {
        return AuthorizeDeviceResponse.class;
    }

}
