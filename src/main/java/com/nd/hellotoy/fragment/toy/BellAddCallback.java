/*
 * Finishes adding a custom bell for FragToyAlarmBellList once BellUploadCallback has sent the
 * recording's URL and chosen name; the result delivered here is the new bell's id.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

/**
 * The new bell exists on the server: it becomes the alarm's bell and the list is loaded again to
 * show it.
 */
class BellAddCallback extends ResultAdapter<Integer> {

    final FragToyAlarmBellList fragment;
    final String name;

    BellAddCallback(FragToyAlarmBellList fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onSuccess(Integer bellId) {
        fragment.hideLoading();
        // A null id leaves nothing to select, so the list is neither changed nor reloaded.
        if (bellId == null) {
            return;
        }
        fragment.selectBell(bellId, name);
        fragment.loadBells();
    }

    @Override
    public void onErrorCode(int code) {
        fragment.hideLoading();
        ToastUtil.showToast(ResourceUtils.getString(R.string.AddFailure));
    }
}
