/*
 * Binds a device to a user. bindDevice puts its two strings into a BindDeviceBody and sends it,
 * with the caller's RequestCallback, through the inherited send. BindDeviceResponse adds nothing
 * to BaseResponse, so only success or an error reaches the caller.
 */
package cn.nd.httpcloud.async.device;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestCallback;
import com.google.gson.annotations.SerializedName;

public class BindDeviceRequest extends CloudRequest {
    public BindDeviceRequest() {
        super(RequestType.BIND_DEVICE);
    }

    public void bindDevice(String deviceId, String authCode, RequestCallback callback) {
        BindDeviceBody requestData = new BindDeviceBody(deviceId, authCode);
        this.send(requestData, callback);
    }

    public static class BindDeviceBody extends BaseRequestBody {
        @SerializedName("ndevice_id")
        public String ndeviceId;
        @SerializedName("user_id")
        public String userId;

        /**
         * The second argument, named authCode, is sent under the JSON key user_id.
         */
        public BindDeviceBody(String deviceId, String authCode) {
            this.ndeviceId = deviceId;
            this.userId = authCode;
        }
    }

    public static class BindDeviceResponse extends BaseResponse {

    }

    @Override
    public Class<BindDeviceResponse> getResponseClass() {
        return BindDeviceResponse.class;
    }

}
