// Stands in for the Ximalaya open SDK's httputil.Config (the SDK is served by no registry), the HTTP
// settings given to CommonRequest.
package com.ximalaya.ting.android.opensdk.httputil;

public class Config {

    public boolean useProxy;
    public int connectionTimeOut;
    public int readTimeOut;
}
