/*
 * Handles a page of received greetings. On success it appends the items, stores the next page
 * number and the server's total, shows that total, and toggles the empty layout; on error it shows
 * a network toast. Both paths dismiss the loading dialog and, 200 ms later, end the
 * pull-to-refresh state through ReceiveListRefreshTask.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.favorite.FavoriteMailLister;
import com.nd.toy.api.net.ToastUtil;

class ReceiveListCallback extends ResultAdapter<FavoriteMailLister.FavoriteMailListResponse> {

    final FragGreetingReceive fragment;

    ReceiveListCallback(FragGreetingReceive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FavoriteMailLister.FavoriteMailListResponse data) {

        fragment.loadingDialog.dismissIfShowing();

        // A null response or a count of 0 shows the empty layout and leaves the existing list
        // untouched.
        if (data != null && data.count != 0) {

            if (fragment.emptyLayout.isShown()) {
                fragment.emptyLayout.setVisibility(View.GONE);
            }

            // A response for page 2 leaves page at 3.
            fragment.page = data.page + 1;// 页码加1
            // ReceiveRefreshListener compares this total with the loaded size to decide whether to
            // fetch more.
            fragment.total = data.count;

            if (data.items != null && data.items.size() != 0) {
                // Items are appended, not replaced, so each page adds to what earlier pages
                // loaded.
                fragment.greetings.addAll(data.items);
                fragment.receiveAdapter.notifyDataSetChanged();
            }

            // 设置祝福数量
            fragment.prayCountView.setText(fragment.total + "");

        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

        ResourceUtils.postDelayed(new ReceiveListRefreshTask(this), 200L);

    }

    @Override
    public void onErrorCode(int code) {

        fragment.loadingDialog.dismissIfShowing();
        ToastUtil.showToastRes(R.string.NetworkNotToForce);
        ResourceUtils.postDelayed(new ReceiveListRefreshTask(this), 200L);

    }

}
