/*
 * Click handler that accepts one request: on click it hands its message entry and true to
 * sendApplyResult on the request center, which it reaches through the adapter that built the row.
 */
package com.nd.hellotoy.fragment.push;

import android.view.View;

import com.nd.toy.api.entity.MessageEntity;

class AcceptClickListener implements View.OnClickListener {
    final FragReqCenter.ReqCenterAdapter holder;
    final MessageEntity entry;

    AcceptClickListener(FragReqCenter.ReqCenterAdapter reqCenterAdapter, MessageEntity messageEntity) {
        this.holder = reqCenterAdapter;
        this.entry = messageEntity;
    }

    @Override
    public void onClick(View view) {
        this.holder.center.sendApplyResult(this.entry, true);
    }
}
