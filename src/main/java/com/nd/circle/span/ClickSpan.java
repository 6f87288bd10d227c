/*
 * Holds a listener and a position set at construction; the tap and drawing hooks come from
 * ClickableSpan.
 */
package com.nd.circle.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A user name inside a comment or like text: drawn in the name colour without underline, and a
 * tap on it reports its position to the listener.
 */
public class ClickSpan extends ClickableSpan {

    /**
     * The name colour, #8290AF.
     */
    private static final int NAME_COLOR = 0xFF8290AF;

    private final SpanClickListener listener;
    /**
     * The index handed to the listener; its meaning is set by whoever builds the span.
     */
    private final int position;

    public ClickSpan(SpanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        // A null listener leaves the name styled but inert.
        if (listener != null) {
            listener.onSpanClick(position);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Not calling super skips ClickableSpan's default link colour and underline.
        ds.setColor(NAME_COLOR);
        ds.setUnderlineText(false);
    }
}
