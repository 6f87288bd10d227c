/*
 * Row click handler for a comment list: when the ClickGuard allows the click, it calls the list
 * view's item click listener with this row's position. getOnItemClickListener is used without a
 * null check, so a listener must be set before rows are clicked.
 */
package com.nd.circle.moment;

import android.view.View;

import com.nd.circle.span.ClickGuard;

class ItemClickListener implements View.OnClickListener {
    final CommentListAdapter holder;
    final ClickGuard guard;
    final int position;

    ItemClickListener(CommentListAdapter holder, ClickGuard guard, int position) {
        this.holder = holder;
        this.guard = guard;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        if (guard.allowClick()) {

            holder.listView.getOnItemClickListener().onItemClick(
                    position);

        }
    }




}
