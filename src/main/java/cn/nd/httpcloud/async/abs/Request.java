package cn.nd.httpcloud.async.abs;

/**
 * A request body; see RequestParams.
 */
public class Request extends RequestParams {
}
