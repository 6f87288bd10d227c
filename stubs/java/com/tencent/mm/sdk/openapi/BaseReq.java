package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, its old openapi package): a request to WeChat
 * (plain data).
 */
public abstract class BaseReq {
    public String transaction;
}
