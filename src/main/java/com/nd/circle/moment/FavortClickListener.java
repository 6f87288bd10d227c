/*
 * Receives taps on names in a moment's like list; the span index it is given selects the entry in
 * likes whose nickname and user id are read.
 */
package com.nd.circle.moment;

import com.nd.circle.span.SpanClickListener;
import com.nd.toy.api.MsgEntity;

import java.util.List;

class FavortClickListener implements SpanClickListener {
    final MomentAdapter adapter;
    final List likes;
    FavortClickListener(MomentAdapter adapter, List likes) {
        this.adapter = adapter;
        this.likes = likes;
    }

    @Override
    public void onSpanClick(int position) {

        String toUserName = ((MsgEntity.User) likes.get(position)).nickName;

        long toUserId = ((MsgEntity.User) likes.get(position)).userId;
    }
}
