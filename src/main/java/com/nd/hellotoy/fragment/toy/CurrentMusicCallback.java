/*
 * Receives the theme currently set on the toy, stores its theme_id in the fragment and redraws the
 * list. A null reply and any error code change nothing.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class CurrentMusicCallback extends ResultAdapter<MsgEntity.ThemeInfo> {

    final FragToyTipsMusic fragment;

    CurrentMusicCallback(FragToyTipsMusic fragmnet) {
        this.fragment = fragmnet;
    }

    @Override
    public void onSuccess(MsgEntity.ThemeInfo ret) {
        if (ret == null) {
            return;
        }

        this.fragment.currentThemeId = ret.theme_id;
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
    }
}
