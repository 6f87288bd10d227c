/*
 * Stores the name text and the user id given at construction; its tap handler does nothing.
 */
package com.nd.circle.span;

import android.text.SpannableString;

/**
 * The listener of a comment's name span: it holds the name text and the user's id. A tap on a
 * name opens nothing in these screens; the span only keeps the tap from reaching the comment
 * row (see ClickGuard).
 */
public class SpanText implements SpanClickListener {

    final SpannableString name;
    /**
     * The user id in decimal text, empty when the comment had no user.
     */
    final String userId;

    public SpanText(SpannableString name, String userId) {
        this.name = name;
        this.userId = userId;
    }

    @Override
    public void onSpanClick(int position) {
    }
}
