/*
 * Handles a page of sent greetings. On success it appends the items, stores the next page and
 * total count, and redraws the list; on error it shows a network toast. Both paths dismiss the
 * loading dialog and end the pull-to-refresh state 200 ms later.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.favorite.FavoriteMailLister;
import com.nd.toy.api.net.ToastUtil;

class SendListCallback extends ResultAdapter<FavoriteMailLister.FavoriteMailListResponse> {

    final FragGreetingSend fragment;

    SendListCallback(FragGreetingSend fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FavoriteMailLister.FavoriteMailListResponse data) {

        fragment.loadingDialog.dismissIfShowing();

        // A null response or a count of 0 changes nothing besides the dialog and refresh state.
        if (data != null && data.count != 0) {

            // A response for page 0 makes the next page 1.
            fragment.page = data.page + 1;// 页码加1
            fragment.total = data.count;

            if (data.items != null && data.items.size() != 0) {
                // Items are appended, so each page adds to those already loaded.
                fragment.greetings.addAll(data.items);
                fragment.sendAdapter.notifyDataSetChanged();
            }

        }

        ResourceUtils.postDelayed(new SendListRefreshTask(this), 200L);

    }

    @Override
    public void onErrorCode(int code) {

        fragment.loadingDialog.dismissIfShowing();
        ToastUtil.showToastRes(R.string.NetworkNotToForce);
        ResourceUtils.postDelayed(new SendListRefreshTask(this), 200L);

    }

}
