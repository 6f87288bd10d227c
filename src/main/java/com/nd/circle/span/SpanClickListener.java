/*
 * ClickSpan calls it with the position it was built with; FavortListAdapter and SpanText implement
 * it.
 */
package com.nd.circle.span;

/**
 * Told which name was tapped in a text of clickable names; position is the name's index in the
 * list the text was built from.
 */
public interface SpanClickListener {
    void onSpanClick(int position);
}
