/*
 * Builds the JSON-RPC style envelope for the connect method and returns it as a string.
 * buildRequest assembles a signed "system" block, a "request" block with the user id and token,
 * the method name of ApiPaths.connect, "params" from the field-less Request, and a fixed id of 1.
 * The private builders read the ServiceConfig singleton at call time. The envelope has the same
 * shape as RpcRequest's, except that Request declares no fields of its own.
 */
package com.nd.toy.api.misc;

import cn.nd.httpcloud.async.abs.BaseRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.user.ServiceConfig;
import cn.nd.httpcloud.utils.CloudUtils;

import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.album.ApiPaths;
import com.nd.toy.api.album.ErrorMessages;

import org.json.JSONObject;

public class SessionRpcRequest extends ErrorMessages {

    public SessionRpcRequest() {
        super(ApiPaths.connect);
    }

    @Override
    protected String getUrl() {
        return ToyConfig.serverUrl;
    }

    public String buildRequest() {
        Request rpcParams = new Request();

        JSONObject params = new JSONObject();
        // A failure partway through is printed and swallowed, and the returned string keeps only
        // the keys that were put before it.
        try {
            params.put("system", buildSystemParams());
            params.put("request", buildUserParams());
            params.put("method", getMethodName());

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

    public static class Request extends BaseRequest {

    }

    private JSONObject buildSystemParams() {
        JSONObject system = new JSONObject();

        try {
            ServiceConfig account = ServiceConfig.getInstance();

            // The timestamp is in whole seconds, so 12345 ms gives 12; the sign and the "time"
            // field share this one value.
            long timeStamp = System.currentTimeMillis() / 1000;
            // sign = key + time + user id + token + secret
            StringBuilder sb = new StringBuilder(account.getAppKey());
            sb.append(timeStamp).append(account.getUserId())
                    .append(account.getToken()).append(account.getSecret());

            // The signature is the md5 of the concatenated string, computed by CloudUtils, and it
            // goes out under "sign" next to the plain key and time.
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
        // The method name comes from the same ApiPaths.connect entry that the constructor passes
        // to the superclass.
        return ApiPaths.connect.getMethod();
    }

}
