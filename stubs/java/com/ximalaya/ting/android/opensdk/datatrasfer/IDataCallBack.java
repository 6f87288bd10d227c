// Stands in for the Ximalaya open SDK's datatrasfer.IDataCallBack (the SDK is served by no registry),
// which hears the answer to one CommonRequest query on the main thread.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T extends XimalayaResponse> {

    void onSuccess(T object);

    void onError(int code, String message);
}
