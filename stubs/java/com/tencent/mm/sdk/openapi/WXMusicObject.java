package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, its old openapi package): a shared piece of music
 * (plain data).
 */
public class WXMusicObject implements IMediaObject {
    public String musicUrl;
}
