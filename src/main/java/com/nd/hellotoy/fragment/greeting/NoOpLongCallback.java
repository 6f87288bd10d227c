/*
 * Result callback for a Long-valued request that ignores both the returned value and any error
 * code.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.toy.api.ResultAdapter;

class NoOpLongCallback extends ResultAdapter<Long> {

    final FragGreetingRecord fragment;

    NoOpLongCallback(FragGreetingRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Long data) {

    }

    @Override
    public void onErrorCode(int code) {

    }

}
