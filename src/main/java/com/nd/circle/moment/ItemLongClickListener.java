/*
 * Long-click counterpart of ItemClickListener. If the ClickGuard allows it, the list view's item
 * long-click listener is called with this row's position and the event is reported as consumed.
 * When the guard refuses, false is returned so the press stays unconsumed.
 */
package com.nd.circle.moment;

import android.view.View;

import com.nd.circle.span.ClickGuard;

class ItemLongClickListener implements View.OnLongClickListener {
    final CommentListAdapter holder;
    final ClickGuard guard;
    final int position;

    ItemLongClickListener(CommentListAdapter holder, ClickGuard guard, int position) {
        this.holder = holder;
        this.guard = guard;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View v) {
        if (guard.allowClick()) {

            holder.listView.getOnItemLongClickListener().onItemLongClick(
                    position);

        } else {
            return false;
        }

        return true;
    }



}
