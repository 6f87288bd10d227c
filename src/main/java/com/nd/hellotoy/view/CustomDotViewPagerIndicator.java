package com.nd.hellotoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page dots (its child views). setCurrentPage marks the dot of the page shown as selected
 * and the others as not; a page beyond the last dot wraps around.
 */
public class CustomDotViewPagerIndicator extends LinearLayout {

    public CustomDotViewPagerIndicator(Context context) {
        super(context);
    }

    public CustomDotViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPage(int position) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int current = ((position % count) + count) % count;
        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == current);
        }
    }
}
