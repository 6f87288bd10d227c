/*
 * Makes a horizontal LinearLayout whose first child is stretched to the row's width, so the
 * remaining children sit off screen to the right. Scrolling the content left reveals them.
 * handleTouchEvent, fed by the list, follows the finger between scrollX 0 and the summed width of
 * those children. On release it snaps the row open or shut with a Scroller, and computeScroll
 * steps that animation on each draw. lastX and lastY carry the previous event's position between
 * calls, so every event of a gesture must reach handleTouchEvent in order.
 */
package com.nd.hellotoy.view.listslideitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * List row that slides left under the finger to show the views placed after its first child (its
 * action buttons, e.g. delete). On release it opens fully when slid past half their width, else it
 * closes. ListViewCompat hands it the touches of its row.
 */
public class SlideView extends LinearLayout {
    private final Scroller scroller;
    private int lastX;
    private int lastY;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Default interpolation; each duration is set by smoothScrollTo.
        scroller = new Scroller(context);
    }

    /** Width of the views after the first, which sliding shows. */
    private int holderWidth() {
        // Starting at index 1 skips the content child; with one child the width is 0 and the row
        // cannot slide.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first child fills the row; the others lie beyond its right edge.
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Re-measures only when the first pass gave the content another width, for example
            // when the buttons squeezed it; the measured height is kept.
            if (width > 0 && content.getMeasuredWidth() != width) {
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    public void handleTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap so the finger takes over from the current
                // position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // A mostly vertical move scrolls the list and leaves the row alone.
                if (Math.abs(deltaX) < Math.abs(deltaY) * 2) {
                    break;
                }
                // A finger moving left gives a negative deltaX and so a larger scrollX, which
                // reveals more of the buttons.
                int newScrollX = getScrollX() - deltaX;
                // Clamped: with a 160 px holder, scrollX stays within 0..160.
                newScrollX = Math.max(0, Math.min(newScrollX, holderWidth()));
                scrollTo(newScrollX, 0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int holder = holderWidth();
                // Past half opens fully: with a 160 px holder, scrollX 90 snaps to 160 and scrollX
                // 80 snaps to 0.
                smoothScrollTo(getScrollX() > holder / 2 ? holder : 0);
                break;
            }
        }
        // Stored after every event, DOWN included, so the first MOVE measures from the touch
        // point.
        lastX = x;
        lastY = y;
    }

    /** Slides the row back shut. */
    public void close() {
        // Nothing is animated when the row is already shut.
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // Duration is 3 ms per pixel, so closing from 160 px takes 480 ms.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Stays true while the animation runs. Each step moves the view and requests another draw,
        // which calls this method again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
