package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, its old openapi package): what a shared message
 * carries (a web page, a piece of music).
 */
public interface IMediaObject {
}
