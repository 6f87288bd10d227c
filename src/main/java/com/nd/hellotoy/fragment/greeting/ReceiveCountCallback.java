/*
 * Fills the received-greetings screen from praise statistics. On success it shows the total with
 * the like label appended and stores sendGreeting on the fragment; on error it shows a network
 * toast.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.favorite.PraiseStatsApi;
import com.nd.toy.api.net.ToastUtil;

class ReceiveCountCallback extends ResultAdapter<PraiseStatsApi.PraiseStatsResponse> {

    final FragGreetingReceive fragment;

    ReceiveCountCallback(FragGreetingReceive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PraiseStatsApi.PraiseStatsResponse data) {

        // A null response leaves both the label and sendGreeting as they were.
        if (data != null) {
            // String concatenation: a total of 7 becomes "7" followed by the like string.
            fragment.likeCountView.setText(data.total + ResourceUtils.getString(R.string.like));
            fragment.sendGreeting = data.sendGreeting;
        }

    }

    @Override
    public void onErrorCode(int code) {
        ToastUtil.showToastRes(R.string.NetworkNotToForce);
    }

}
