/*
 * Keeps one ImageView per page as direct children, each showing a selector drawable whose selected
 * state marks the current page. setPageSize rebuilds the dots. setCurrentPage only flips their
 * selected flags, so it does nothing until setPageSize has added dots.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.base.DensityUtils;
import com.nd.famlink.R;

/**
 * Row of page dots (its child views). setPageSize builds one dot a page; setCurrentPage marks the
 * dot of the page shown as selected and the others as not; a page beyond the last dot wraps around.
 */
public class CustomDotViewPagerIndicator extends LinearLayout {

    public CustomDotViewPagerIndicator(Context context) {
        super(context);
    }

    public CustomDotViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the dots with one a page, the first one selected.
     */
    public void setPageSize(int size) {
        removeAllViews();
        // Three dp on each side, so neighbouring dots sit six dp apart.
        int margin = DensityUtils.dp2px(3);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.dot_selector);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        setCurrentPage(0);
    }

    public void setCurrentPage(int position) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The double modulo keeps the index in range for any position, negative ones included:
        // with 4 dots, 5 maps to 1 and -1 maps to 3.
        int current = ((position % count) + count) % count;
        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == current);
        }
    }
}
