/*
 * Exchanges a bind code for a device id. requestBindCode builds a BindCodeBody from the user id
 * and the device serial, wraps the typed BindCodeCallback in a BindCodeCallbackAdapter and calls
 * the inherited send. The reply arrives as a BindCodeResponse.
 */
package cn.nd.httpcloud.async.device;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import com.google.gson.annotations.SerializedName;

public class BindCodeRequest extends CloudRequest {
    public BindCodeRequest() {
        super(RequestType.BIND_CODE);
    }

    public void requestBindCode(String userId, String deviceSn, BindCodeCallback callback) {
        BindCodeBody requestData = new BindCodeBody(userId, deviceSn);
        BindCodeCallbackAdapter adapter = new BindCodeCallbackAdapter(this, callback);
        this.send(requestData, adapter);
    }

    public static class BindCodeBody extends BaseRequestBody {
        @SerializedName("user_id")
        String userId;
        @SerializedName("bind_code")
        String bindCode;


        /**
         * The second argument is sent under the key bind_code; requestBindCode passes its deviceSn
         * here.
         */
        public BindCodeBody(String userId, String deviceId) {
            this.userId = userId;
            this.bindCode = deviceId;
        }
    }

    public static abstract class BindCodeCallback {
        public abstract void onSuccess(BindCodeResponse response);

        public abstract void onError(ErrorObject obj);
    }

    /**
     * ndeviceId starts as an empty string, so it stays empty rather than null when Gson fills a
     * reply that has no ndevice_id key.
     */
    public static class BindCodeResponse extends BaseResponse {
        @SerializedName("ndevice_id")
        public String ndeviceId = "";
    }

    @Override
    public Class<? extends BaseResponse> getResponseClass() {
        return BindCodeResponse.class;
    }

}
