/*
 * Holds a horizontal LinearLayout of TextView tabs inside the scroll view and follows the pager
 * through a ViewTreeObserver scroll-changed listener rather than a page-change listener.
 * setViewPager rebuilds the tabs and hooks that listener. On each scroll, followPager marks the
 * nearest tab selected, scrolls the strip to keep it in view and requests a redraw. onDraw turns
 * the pager's scrollX into a fractional page and slides the indicator between neighbouring tabs,
 * over a full-width underline with dividers between the tabs.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.famlink.R;

/**
 * Row of tabs over a ViewPager, one per page titled by the adapter's getPageTitle, with an
 * indicator line under the tab of the page shown that follows the pager as it scrolls. A tap on a
 * tab shows its page. It follows the pager's scrolling itself, so the pager's own page-change
 * listener stays free for the screen.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    private int scrollOffset;
    private int tabBackgroundResId = 0;
    private boolean shouldExpand = false;
    private boolean textAllCaps = true;
    /**
     * The pager's scrollX at the last followPager run. -1 means there has been no run yet, which
     * lets the next call past the unchanged-scroll check.
     */
    private int lastScrollX = -1;

    /**
     * The tree observer reports scrolls from anywhere in the window, not only from the pager,
     * hence the scrollX check in followPager.
     */
    private final ViewTreeObserver.OnScrollChangedListener pagerScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            followPager();
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower,
        // which shouldExpand needs. setWillNotDraw(false) lets this ViewGroup's onDraw run.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Defaults in dp, converted before the attributes are read so each attribute falls back to
        // them.
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        tabPadding = dp(24);
        scrollOffset = dp(52);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_indicatorColor, indicatorColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_underlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_dividerColor, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_indicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_underlineHeight, underlineHeight);
        tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_tabPaddingLeftRight, tabPadding);
        scrollOffset = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_scrollOffset, scrollOffset);
        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pagertabBackground, tabBackgroundResId);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_shouldExpand, shouldExpand);
        textAllCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pagertextAllCaps, textAllCaps);
        a.recycle();

        dividerPaint.setStrokeWidth(dp(1));
    }

    /**
     * The int cast truncates: at density 1.5, dp(3) is 4.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // The tabs are built from the adapter's count and titles only here, so the adapter must be
        // set first, and a changed adapter needs another setViewPager call.
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Unhooks the earlier pager so its scrolls no longer move this strip.
        if (this.pager != null) {
            this.pager.getViewTreeObserver().removeOnScrollChangedListener(pagerScrollListener);
        }
        this.pager = pager;
        pager.getViewTreeObserver().addOnScrollChangedListener(pagerScrollListener);

        tabsContainer.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Reset so that the followPager call below runs even if the new pager's scrollX equals the
        // old one.
        lastScrollX = -1;
        followPager();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        String text = title == null ? "" : title.toString();
        tab.setText(textAllCaps ? text.toUpperCase() : text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        if (tabBackgroundResId != 0) {
            tab.setBackgroundResource(tabBackgroundResId);
        }
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the page changes here; the tab selection and the strip's scroll follow from
                // the pager's resulting scroll.
                pager.setCurrentItem(position);
            }
        });
        // With shouldExpand the tabs share the width equally (width 0, weight 1); otherwise each
        // tab wraps its text plus tabPadding on both sides.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    /** The page shown, with the fraction of the next one scrolled in. */
    private float pagerPosition() {
        if (pager == null) {
            return 0;
        }
        // One page's scroll step is the pager's inner width plus the page margin, so scrollX
        // divided by it gives a fractional page: width 1080, margin 0 and scrollX 1620 give 1.5.
        int pageWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin();
        if (pageWidth <= 0) {
            // Before layout the width is 0, so the current item is used instead of dividing by
            // zero.
            return pager.getCurrentItem();
        }
        return pager.getScrollX() / (float) pageWidth;
    }

    private void followPager() {
        // && binds tighter than ||: this returns when there is no pager, or when scrollX has not
        // changed since an earlier run.
        if (pager == null || pager.getScrollX() == lastScrollX && lastScrollX != -1) {
            return;
        }
        lastScrollX = pager.getScrollX();
        // Rounding picks the tab whose page fills most of the screen: 1.5 and above becomes 2.
        int current = Math.round(pagerPosition());
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == current);
        }
        View tab = tabsContainer.getChildAt(current);
        if (tab != null) {
            // Leaves scrollOffset pixels of the previous tabs visible to the left of the selected
            // one; the first tab scrolls to 0, and HorizontalScrollView clamps scrollTo to its
            // scroll range.
            int target = tab.getLeft() - (current > 0 ? scrollOffset : 0);
            scrollTo(Math.max(target, 0), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();

        float position = pagerPosition();
        // Floor gives the page to the left of the scroll and offset the fraction of the next page;
        // index is capped at the last tab.
        int index = Math.min((int) Math.floor(position), count - 1);
        float offset = position - index;
        View currentTab = tabsContainer.getChildAt(Math.max(index, 0));
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Blends the two tabs' edges linearly: at offset 0.25 between tabs spanning 0-100 and
        // 100-300, left is 25 and right is 150.
        if (offset > 0f && index < count - 1) {
            View nextTab = tabsContainer.getChildAt(index + 1);
            left = offset * nextTab.getLeft() + (1f - offset) * left;
            right = offset * nextTab.getRight() + (1f - offset) * right;
        }

        rectPaint.setColor(underlineColor);
        // The underline spans the whole tab row. The canvas is in content coordinates here, so it
        // scrolls with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // Dividers sit on each tab's right edge, inset 12 dp from top and bottom, with none after
        // the last tab.
        int padding = dp(12);
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), padding, tab.getRight(), height - padding, dividerPaint);
        }
    }
}
