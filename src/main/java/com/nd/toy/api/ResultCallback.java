/*
 * Unlike ResultAdapter, both methods are abstract, so every caller must handle success and
 * failure.
 */
package com.nd.toy.api;

/**
 * Result of one API call: the parsed result, or the error code with its message.
 */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, String message);

}
