package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, its old openapi package): a shared web page (plain
 * data).
 */
public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;
}
