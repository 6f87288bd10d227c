/*
 * Fetches user info by passing an empty body to the inherited execute and returning its String
 * result directly. No callback or adapter is involved, and the response type is the generic
 * BaseResponse.Default.
 */
package cn.nd.httpcloud.async.user;

import cn.nd.httpcloud.async.RequestType;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseRequestBody;
import cn.nd.httpcloud.async.abs.BaseResponse;

public class UserInfoRequest extends CloudRequest {

    public UserInfoRequest() {
        super(RequestType.USER_INFO);
    }

    public String fetchUserInfo(){
        BaseRequestBody.Empty body = new  BaseRequestBody.Empty();
        return execute(body);
    }

    @Override
    public Class<BaseResponse.Default> getResponseClass() {
        return BaseResponse.Default.class;
    }
}
