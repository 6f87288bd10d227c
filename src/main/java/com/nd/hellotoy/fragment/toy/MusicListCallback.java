/*
 * Loads the theme list into FragToyTipsMusic, replacing the old contents and redrawing the list,
 * then asks the fragment for the current theme of toyId.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;

class MusicListCallback extends ResultAdapter<ArrayList<MsgEntity.ThemeInfo>> {

    final FragToyTipsMusic fragment;

    MusicListCallback(FragToyTipsMusic fragmnet) {
        this.fragment = fragmnet;
    }

    @Override
    public void onSuccess(ArrayList<MsgEntity.ThemeInfo> ret) {
        // A null or empty reply keeps the list already shown instead of clearing it.
        if (ret == null || ret.size() == 0) {
            return;
        }

        this.fragment.musicList.clear();
        this.fragment.musicList.addAll(ret);
        this.fragment.adapter.notifyDataSetChanged();

        this.fragment.getCurrentTheme(this.fragment.toyId);
    }

    @Override
    public void onErrorCode(int code) {
        // Every error code shows the same connection message.
        ToastUtil.showMessageRes(R.string.network_connect_error);
    }
}
