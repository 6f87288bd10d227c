/*
 * Adds nothing to CloudRequest but a constructor that passes the ApiAction straight up.
 */
package cn.nd.httpcloud.async.abs;

import cn.nd.httpcloud.async.ApiAction;

/**
 * A request of the account and image calls; see CloudRequest.
 */
public abstract class BaseApi extends CloudRequest {

    public BaseApi(ApiAction endpoint) {
        super(endpoint);
    }
}
