/*
 * Records at the start of each touch whether the finger landed on a ClickableSpan, and leaves span
 * clicks to LinkMovementMethod. One instance may serve many TextViews, and the flag then belongs
 * to the latest touch on any of them.
 */
package com.nd.circle.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of a text that holds clickable names and is itself clickable: the names get
 * their taps, and allowClick tells the text's own click listener whether the last touch started
 * outside every name, so that a name tap does not also count as a tap on the whole text.
 */
public class ClickGuard extends LinkMovementMethod {

    private boolean spanTouched = false;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Set only on ACTION_DOWN, so the answer holds for the whole gesture up to ACTION_UP.
            spanTouched = hasSpanAt(widget, buffer, event);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * True when the last touch began outside the clickable names.
     */
    public boolean allowClick() {
        return !spanTouched;
    }

    private static boolean hasSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        // Before the first layout there is none; the touch then counts as outside every name.
        if (layout == null) {
            return false;
        }
        // Turns view coordinates into layout ones: x 50 with total left padding 10 and no scroll
        // is 40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // The offset nearest x, so blank space past a line's end maps to that end.
        int offset = layout.getOffsetForHorizontal(line, x);
        return buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
