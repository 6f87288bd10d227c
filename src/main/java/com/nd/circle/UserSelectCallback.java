/*
 * Span click listener tied to a comment detail view and a list of users, where a clicked span's
 * position indexes that list.
 */
package com.nd.circle;

import com.nd.circle.span.SpanClickListener;
import com.nd.toy.api.MsgEntity;

import java.util.List;

class UserSelectCallback implements SpanClickListener {
    final FragCommentDetail detail;

    final List users;

    /**
     * Each element must be a MsgEntity.User and each position must be in range, or onSpanClick
     * throws.
     */
    UserSelectCallback(FragCommentDetail fragCommentDetail, List list) {
        detail = fragCommentDetail;
        users = list;
    }

    @Override
    public void onSpanClick(int position) {
        String nickName = ((MsgEntity.User) users.get(position)).nickName;
        long userId = ((MsgEntity.User) users.get(position)).userId;
    }
}
