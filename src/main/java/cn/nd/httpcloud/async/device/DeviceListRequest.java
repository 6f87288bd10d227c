/*
 * Queries device-user entries for a device id, optionally with a user id as well. Each
 * queryDevices overload builds a DeviceListBody and passes it, with the caller's RequestCallback,
 * to the inherited send. The reply is read as DeviceListResponse, whose "data" array Gson maps
 * into DeviceListItem objects. Each item holds a user id, a device id, a role and a user name.
 */
package cn.nd.httpcloud.async.device;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.RequestCallback;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Lists device-user entries. This is the only request here that overrides isLoginRequired(), and it
 * returns true.
 */
public class DeviceListRequest extends CloudRequest {
    public DeviceListRequest() {
        super(RequestType.DEVICE_LIST);
    }

    /**
     * In this overload the body's userId is left null.
     */
    public void queryDevices(String ndeviceId, RequestCallback callback) {
        DeviceListBody requestData = new DeviceListBody(ndeviceId);
        this.send(requestData, callback);
    }

    public void queryDevices(String ndeviceId, String userId, RequestCallback callback) {
        DeviceListBody requestData = new DeviceListBody(ndeviceId, userId);
        this.send(requestData, callback);
    }

    public static class DeviceListBody extends BaseRequestBody {
        @SerializedName("ndevice_id")
        public String ndeviceId;
        @SerializedName("user_id")
        public String userId;

        public DeviceListBody(String ndeviceId) {
            this.ndeviceId = ndeviceId;
        }

        public DeviceListBody(String ndeviceId, String userId) {
            this.ndeviceId = ndeviceId;
            this.userId = userId;
        }
    }

    public static class DeviceListResponse extends BaseResponse {
        /**
         * Package-private; callers outside this package read the list through getDevices(). It
         * stays null if the reply has no "data" field.
         */
        @SerializedName("data")
        List<DeviceListItem> devices;

        /**
         * Returns the field itself rather than a copy, so a caller that edits the list is editing
         * this response's own list.
         */
        public List<DeviceListItem> getDevices() {
            return devices;
        }

        /**
         * One entry is made for each element of the reply's data array. userName is read from the
         * camelCase key userName, while the other three fields use snake_case keys.
         */
        public static class DeviceListItem {
            @SerializedName("user_id")
            public String userId;
            @SerializedName("ndevice_id")
            public String ndeviceId;
            @SerializedName("role")
            public String role;
            @SerializedName("userName")
            public String userName;
        }

    }

    /**
     * The plain RequestCallback receives a BaseResponse, so a caller needs a cast to this type
     * before it can call getDevices().
     */
    @Override
    public Class<DeviceListResponse> getResponseClass() {
        return DeviceListResponse.class;
    }

    @Override
    public boolean isLoginRequired() { return true; }

}
