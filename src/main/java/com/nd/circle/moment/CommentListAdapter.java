/*
 * Turns a moment's comments into text lines inside a CommentListView: bindView and setComments
 * store the view and the list, and refresh rebuilds every line from them, so nothing changes on
 * screen until refresh runs. The names in each line are ClickSpans whose listener is a SpanText,
 * and one ClickGuard per adapter decides whether a tap reaches the line's click and long-press
 * listeners.
 */
package com.nd.circle.moment;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.circle.R2;
import com.nd.circle.span.ClickGuard;
import com.nd.circle.span.ClickSpan;
import com.nd.circle.span.SpanText;
import com.nd.circle.widgets.CommentListView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

/**
 * Fills a moment row's CommentListView with one line per comment ("name: text", or "name 回复
 * name: text" for a reply), at most MAX_COMMENTS of them; when there are more, a last line opens
 * the moment's detail through the view's more listener. Taps and long presses on a line go to the
 * view's item listeners, except taps on a name.
 */
public class CommentListAdapter {

    /**
     * Comments shown in a list row; the rest are read on the detail screen.
     */
    static final int MAX_COMMENTS = 5;

    final Context context;
    CommentListView listView;
    /**
     * Kept by reference; changes to the caller's list show on the next refresh.
     */
    private List<MomentItem.MomentComment> comments;
    /**
     * Shared by all lines: it knows whether the current touch began on a name.
     */
    private final ClickGuard guard = new ClickGuard();

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public void bindView(CommentListView listView) {
        this.listView = listView;
    }

    public void setComments(List<MomentItem.MomentComment> comments) {
        this.comments = comments;
    }

    /**
     * Rebuilds the lines from the comments set last; call it after setComments.
     */
    public void refresh() {
        // Without a bound view the call is ignored and the old lines stay.
        if (listView == null) {
            return;
        }
        // Old lines are always removed first, so a null list leaves the view empty.
        listView.removeAllViews();
        if (comments == null) {
            return;
        }
        // Eight comments give five lines plus the more line below them; exactly five give five
        // lines and no more line.
        int count = Math.min(comments.size(), MAX_COMMENTS);
        for (int position = 0; position < count; position++) {
            listView.addView(createCommentLine(position, comments.get(position)));
        }
        if (comments.size() > MAX_COMMENTS) {
            View moreView = View.inflate(context, R2.Layouts.timeline_comment_more, null);
            moreView.setOnClickListener(new MoreClickListener(this));
            listView.addView(moreView);
        }
    }

    private View createCommentLine(int position, MomentItem.MomentComment comment) {
        // Inflated without a parent; refresh attaches the line with addView.
        View line = View.inflate(context, R2.Layouts.im_social_item_comment, null);
        TextView commentTv = (TextView) line.findViewById(R2.Ids.commentTv);

        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(buildNameSpan(comment.user, position));
        // Without a reply user nickname the line reads as a plain comment.
        if (comment.replyUser != null && !TextUtils.isEmpty(comment.replyUser.nickName)) {
            text.append(" 回复 ");
            text.append(buildNameSpan(comment.replyUser, position));
        }
        text.append(": ");
        if (comment.content != null) {
            text.append(comment.content);
        }
        commentTv.setText(text);
        // The guard makes the name spans clickable and records whether a touch began on a name;
        // both line listeners get it along with the row.
        commentTv.setMovementMethod(guard);
        commentTv.setOnClickListener(new ItemClickListener(this, guard, position));
        commentTv.setOnLongClickListener(new ItemLongClickListener(this, guard, position));
        return line;
    }

    private SpannableString buildNameSpan(MsgEntity.User user, int position) {
        String name = (user == null || user.nickName == null) ? "" : user.nickName;
        // A missing user gives an empty name and an empty id.
        String userId = user == null ? "" : String.valueOf(user.userId);
        SpannableString span = new SpannableString(name);
        // Every name span carries the comment's row, not a user index; its listener is a SpanText
        // holding the id.
        span.setSpan(new ClickSpan(new SpanText(span, userId), position), 0, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
