/*
 * Passes a click on the comment list's more control to the list view's more-click listener, if one
 * is set.
 */
package com.nd.circle.moment;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final CommentListAdapter holder;

    MoreClickListener(CommentListAdapter holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {

        if ( holder.listView.getMoreClickListener() != null ) holder.listView.getMoreClickListener().onClick(v);
    }



}
