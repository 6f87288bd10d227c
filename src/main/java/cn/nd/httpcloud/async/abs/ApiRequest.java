/*
 * Adds no state or behaviour: it only hands its ApiAction to the CloudRequest constructor.
 */
package cn.nd.httpcloud.async.abs;

import cn.nd.httpcloud.async.ApiAction;

/**
 * A request of the message and nearby calls; see CloudRequest.
 */
public abstract class ApiRequest extends CloudRequest {

    public ApiRequest(ApiAction endpoint) {
        super(endpoint);
    }
}
