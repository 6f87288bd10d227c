/*
 * Sends an add-device request. addDevice packs a device id, a user id and a role into an
 * AddDeviceBody and hands it, with the caller's RequestCallback, to the inherited send. The reply
 * is read as AddDeviceResponse, which adds no fields to BaseResponse, so the caller learns only
 * whether the call succeeded or failed.
 */
package cn.nd.httpcloud.async.device;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestCallback;
import com.google.gson.annotations.SerializedName;

public class AddDeviceRequest extends CloudRequest {
    public AddDeviceRequest() {
        super(RequestType.ADD_DEVICE);
    }

    public void addDevice(String ndeviceId, String userId, String role, RequestCallback callback) {
        AddDeviceBody requestData = new AddDeviceBody(ndeviceId, userId, role);
        this.send(requestData, callback);
    }

    /**
     * Gson writes the three public fields under the snake_case JSON keys ndevice_id, user_id and
     * role.
     */
    public static class AddDeviceBody extends BaseRequestBody {
        @SerializedName("ndevice_id")
        public String ndeviceId;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("role")
        public String role;

        public AddDeviceBody(String ndeviceId, String userId, String role) {
            this.ndeviceId = ndeviceId;
            this.userId = userId;
            this.role = role;
        }
    }

    public static class AddDeviceResponse extends BaseResponse {
    }

    @Override
    public Class<AddDeviceResponse> getResponseClass() {
        return AddDeviceResponse.class;
    }

}
