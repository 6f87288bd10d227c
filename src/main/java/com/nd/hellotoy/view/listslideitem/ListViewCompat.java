/*
 * A ListView that passes touch events to a row's SlideView and can close a row's slide view on
 * request. The row is looked up on ACTION_DOWN and remembered for the rest of the gesture. Each
 * event goes to that slide view before ListView's own handling.
 */
package com.nd.hellotoy.view.listslideitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ListViewCompat extends ListView {
    private static final String TAG = "ListViewCompat";
    /**
     * Set on each ACTION_DOWN that lands on a row and never cleared, so a down outside every row
     * keeps sending events to the last row's view.
     */
    private SlideView slideView;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public ListViewCompat(Context context, AttributeSet attributeSet,
                          int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * position indexes the children currently laid out, counted from the first visible row, not
     * the adapter position. A child that is not a SlideView has its exception printed and is left
     * alone.
     */
    public void closeItem(int position) {
        View view = getChildAt(position);
        if (view != null) {
            try {
                SlideView sv = (SlideView) view;
                sv.close();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int position = pointToPosition(x, y);
                if (position != INVALID_POSITION) {
                    // Throws ClassCastException if the adapter item does not implement
                    // SlideItemProvider.
                    SlideItemProvider provider = (SlideItemProvider) ListViewCompat.this.getItemAtPosition(position);
                    slideView = provider.getSlideView();
                }
            }
        }
        if (slideView != null) {
            slideView.handleTouchEvent(ev);
        }
        // The event is still passed on, so list scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    public interface SlideItemProvider {
        SlideView getSlideView();
    }
}
