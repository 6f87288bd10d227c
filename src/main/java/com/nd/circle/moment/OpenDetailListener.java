/*
 * Opens the comment detail screen for one moment. The adapter's context is cast to
 * BaseFragmentActivity, so the adapter must be built with such an activity rather than another
 * kind of context.
 */
package com.nd.circle.moment;

import android.view.View;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.nd.circle.FragCommentDetail;
import com.nd.toy.api.entity.MomentItem;

class OpenDetailListener implements View.OnClickListener {
    final MomentAdapter adapter;
    final MomentItem item;

    OpenDetailListener(MomentAdapter adapter, MomentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FragCommentDetail.start((BaseFragmentActivity) adapter.context, item);
    }
}
