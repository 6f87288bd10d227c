package cn.nd.httpcloud.async.abs;

/**
 * A request's callback; see RequestCallback.
 */
public abstract class HttpCallback extends RequestCallback {
}
