/*
 * Abstract yet without abstract methods, so callers subclass it and override only the outcomes
 * they need. The two onFailure overloads are separate hooks, and neither calls the other.
 */
package com.nd.toy.api;

/**
 * Result of one API call, handed to the screen that made it. Every method does nothing unless
 * overridden: onSuccess with the parsed result, onErrorCode with the server's error code (-1 when
 * there is none), onFailure where a call reports a failure with or without a message, onProgress
 * while a file moves.
 */
public abstract class ResultAdapter<T> {

    public void onSuccess(T result) {
    }

    public void onErrorCode(int code) {
    }

    public void onFailure(int code) {
    }

    public void onFailure(int code, String message) {
    }

    public void onProgress(long current, long total, boolean isUploading) {
    }

}
