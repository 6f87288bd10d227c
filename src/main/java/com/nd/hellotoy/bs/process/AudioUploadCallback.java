/*
 * Upload callback that parses the upload service's body into the file's address before handing it
 * to the caller's ResultAdapter. Errors and progress are forwarded by the methods inherited from
 * DownloadCallback.
 */
package com.nd.hellotoy.bs.process;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ResultAdapter;

/**
 * 说明:语音文件上传完成后的回调。上传服务返回的正文是文件的地址，或带 "url" 字段的 JSON
 * 对象；地址交给调用者，没有地址时按失败处理
 */
class AudioUploadCallback extends DownloadCallback {

    AudioUploadCallback(ResultAdapter<String> caller) {
        super(caller);
    }

    @Override
    public void onSuccess(String result) {
        // With no caller, the result is dropped without being parsed.
        if (callback == null) {
            return;
        }
        String url = parseUrl(result);
        if (StringUtils.isEmpty(url)) {
            callback.onErrorCode(-1);
        } else {
            callback.onSuccess(url);
        }
    }

    static String parseUrl(String body) {
        if (body == null) {
            return null;
        }
        String text = body.trim();
        if (!text.startsWith("{")) {
            return text;
        }
        try {
            JsonObject object = JsonParser.parseString(text).getAsJsonObject();
            JsonElement url = object.get("url");
            return url == null || url.isJsonNull() ? null : url.getAsString();
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
            return null;
        }
    }
}
