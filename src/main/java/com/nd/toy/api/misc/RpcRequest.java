/*
 * Builds a JSON-RPC style envelope for acknowledging a message and returns it as a string;
 * buildRequest itself does not send anything. The envelope holds a signed "system" block, a
 * "request" block with the user id and token, the method name of ApiPaths.ackMessage, a "params"
 * object serialized from Params, and a fixed id of 1. Both private builders read the ServiceConfig
 * singleton, so the envelope reflects the session at the moment of the call.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.user.ServiceConfig;
import cn.nd.httpcloud.utils.CloudUtils;

import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import org.json.JSONObject;

public class RpcRequest extends ErrorMessages {

    public RpcRequest() {
        super(ApiPaths.ackMessage);
    }

    @Override
    protected String getUrl() {
        return ToyConfig.serverUrl;
    }

    public String buildRequest(String requestId) {
        Params rpcParams = new Params(requestId);

        JSONObject params = new JSONObject();
        // Any exception here is printed and swallowed, so the caller still gets a string that
        // holds whichever keys were put before the failure.
        try {
            params.put("system", buildSystemParams());
            params.put("request", buildUserParams());
            params.put("method", getMethodName());
            // Params is serialized with its own toJson and parsed back into a JSONObject, so it
            // nests as an object instead of as an escaped string.
            JSONObject paramsParams = new JSONObject(rpcParams.toJson());
            params.put("params", paramsParams);
            params.put("id", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params.toString();
    }

    @Override
    public Class<Response> getResponseClass() {
        return Response.class;
    }

    public static class Response extends BaseResponse {

    }

    public static class Params extends BaseRequest {

        public Params(String requestId) {
            this.requestId = requestId;
        }

        @SerializedName("id")
        public String requestId;
    }

    private JSONObject buildSystemParams() {
        JSONObject system = new JSONObject();

        try {
            ServiceConfig account = ServiceConfig.getInstance();

            // The timestamp is in seconds, not milliseconds, so 5999 ms becomes 5. The same value
            // feeds both the sign and the "time" field, so the two always agree.
            long timeStamp = System.currentTimeMillis() / 1000;
            // sign = key + time + user id + token + secret
            StringBuilder sb = new StringBuilder(account.getAppKey());
            sb.append(timeStamp).append(account.getUserId())
                    .append(account.getToken()).append(account.getSecret());

            String sign = CloudUtils.md5(sb.toString());
            system.put("version", account.getVersion());
            system.put("jsonrpc", account.getRpcVersion());
            system.put("sign", sign);
            system.put("key", account.getAppKey());
            system.put("time", String.valueOf(timeStamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return system;
    }

    private JSONObject buildUserParams() {
        JSONObject request = new JSONObject();
        try {
            ServiceConfig account = ServiceConfig.getInstance();
            request.put("user_id", account.getUserId());
            request.put("token", account.getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    private String getMethodName() {
        return ApiPaths.ackMessage.getMethod();
    }
}
