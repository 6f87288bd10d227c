// Stands in for the Ximalaya open SDK's datatrasfer.XimalayaResponse (the SDK is served by no
// registry), the base of every answer CommonRequest gives.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public class XimalayaResponse {
}
