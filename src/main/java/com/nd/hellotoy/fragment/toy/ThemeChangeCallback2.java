/*
 * Reply to a theme change on FragToyTipsMusic, carrying the requested themeId and id. Success
 * hides loading, shows a toast, marks themeId as current and redraws the list. Failure hides
 * loading and passes the code, id and themeId to the fragment's showErrorToast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class ThemeChangeCallback2 extends ResultAdapter<String> {

    final FragToyTipsMusic fragment;
    final int themeId;
    final long id;

    ThemeChangeCallback2(FragToyTipsMusic fragmnet, int themeId, long id) {
        this.fragment = fragmnet;
        this.themeId = themeId;
        this.id = id;
    }

    @Override
    public void onSuccess(String ret) {
        this.fragment.hideLoading();
        ToastUtil.showMessageRes(R.string.ThemeChangeSuccessful);
        this.fragment.currentThemeId = themeId;
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int code) {
        this.fragment.hideLoading();
        this.fragment.showErrorToast(code, this.id, this.themeId);
    }
}
