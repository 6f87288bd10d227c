package cn.nd.httpcloud.async.abs;

/**
 * An entity that a request can also name as its whole reply.
 */
public class BaseEntity extends BaseResponse {
}
