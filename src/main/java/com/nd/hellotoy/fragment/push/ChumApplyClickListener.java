/*
 * Click handler that approves one chum application: it passes its message entry and true to
 * replyApply on the request center, reached through the adapter.
 */
package com.nd.hellotoy.fragment.push;

import android.view.View;

import com.nd.toy.api.entity.MessageEntity;

class ChumApplyClickListener implements View.OnClickListener {
    final FragReqCenter.ReqCenterAdapter holder;
    final MessageEntity entry;

    ChumApplyClickListener(FragReqCenter.ReqCenterAdapter reqCenterAdapter, MessageEntity messageEntity) {
        this.holder = reqCenterAdapter;
        this.entry = messageEntity;
    }

    @Override
    public void onClick(View view) {
        this.holder.center.replyApply(this.entry, true);
    }
}
