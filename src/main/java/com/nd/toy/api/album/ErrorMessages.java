/*
 * Gives the toy service's requests their server address, and turns a failed request's ErrorObject
 * into a text to show. getBaseUrl() defers to getUrl(), so a subclass changes the server by
 * overriding getUrl() alone. All error texts go through one static lookup order: the app-set
 * provider first, then the code table, then the server's own message. showError() builds an
 * ErrorObject from a bare code, runs it through that same order and toasts only a non-empty
 * result.
 */
package com.nd.toy.api.album;

import android.text.TextUtils;

import cn.nd.httpcloud.async.ApiAction;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.net.ToastUtil;

/**
 * Base of the toy service's requests. CloudRequest builds the envelope with this request's method
 * name and posts it to getUrl(); CloudHttp parses the reply's data into getResponseClass(), wrapped
 * as {"data":[..]} when isRspDataList() is true, and hands it to the callback.
 * <p>
 * Also holds the texts shown for the server's error codes.
 */
public abstract class ErrorMessages extends CloudRequest {

    /**
     * Gives the text for an error before the texts of cn.nd.httpcloud's table; an empty text
     * leaves the choice to them.
     */
    public interface ErrorTextProvider {
        String provideText(ErrorObject errorObject);
    }

    /**
     * One table shared by every request in the process; only its getMessage(code) is used here.
     */
    private static final cn.nd.httpcloud.async.ErrorMessages CODE_TEXTS = new cn.nd.httpcloud.async.ErrorMessages();

    /**
     * Static and unsynchronized: once set, it applies to every later lookup in the process; null
     * means no provider.
     */
    private static ErrorTextProvider errorTextProvider;

    public ErrorMessages(ApiAction method) {
        super(method);
    }

    /**
     * Where the envelope is posted: the toy service unless a request names another server.
     */
    protected String getUrl() {
        return ToyConfig.serverBaseUrl;
    }

    @Override
    protected String getBaseUrl() {
        return getUrl();
    }

    public static void setErrorTextProvider(ErrorTextProvider provider) {
        errorTextProvider = provider;
    }

    /**
     * The provider's text, else the known text for the error's code, else the server's message;
     * "" when there is none.
     */
    public static String getErrorMessage(ErrorObject error) {
        if (error == null) {
            return "";
        }
        String text = null;
        if (errorTextProvider != null) {
            text = errorTextProvider.provideText(error);
        }
        // TextUtils.isEmpty treats null and "" alike, so a provider that returns either falls
        // through to the table.
        if (TextUtils.isEmpty(text)) {
            text = CODE_TEXTS.getMessage(error.code);
        }
        if (TextUtils.isEmpty(text)) {
            text = error.message;
        }
        return text == null ? "" : text;
    }

    /**
     * Shows the text for an error code, if there is one.
     */
    public static void showError(int code) {
        ErrorObject error = new ErrorObject(ErrorObject.ErrorCause.BUSINESS_RESPONSE_CODE_ERROR);
        // Both code fields get the same number; getErrorMessage looks up the table by code.
        error.code = code;
        error.errorCode = code;
        String text = getErrorMessage(error);
        if (!TextUtils.isEmpty(text)) {
            ToastUtil.showMessage(text);
        }
    }

    /**
     * Same as showError(code).
     */
    public static void showErrorToast(int code) {
        showError(code);
    }

}
