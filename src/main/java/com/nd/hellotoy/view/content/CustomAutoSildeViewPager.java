/*
 * Builds a banner in code. init adds a full-size ViewPager and a RadioGroup of dots pinned over
 * its bottom, and setAdapter fills in one dot per page. A Runnable that reposts itself advances
 * currentIndex every SLIDE_INTERVAL milliseconds while the view is attached to a window. The tick
 * only bumps currentIndex and sends message 0 to AutoSlideHandler. What happens next is up to
 * AutoSlideHandler and AutoSlidePageChangeListener, which both receive this view. Attaching starts
 * the tick and detaching stops it.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nd.famlink.R;

/**
 * Banner: a ViewPager with a row of dots over its bottom that moves on to the next page every few
 * seconds while shown, going round after the last.
 */
public class CustomAutoSildeViewPager extends RelativeLayout {
    /**
     * Milliseconds between advances; also the delay before the first advance after attaching.
     */
    private static final long SLIDE_INTERVAL = 4000;

    ViewPager viewPager;
    RadioGroup indicator;
    /**
     * Index of the page the tick advances. It is package-private, so the handler and page listener
     * built with this view can reach it.
     */
    int currentIndex = 0;
    private final AutoSlideHandler handler = new AutoSlideHandler(this);
    /**
     * Runs on the UI thread through postDelayed and reposts itself at the end, so a single post
     * keeps it going until removeCallbacks.
     */
    private final Runnable slideTick = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With no adapter or a single page the advance is skipped but the repost still
            // happens, so sliding resumes once more pages are set.
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps round: with 3 pages, index 2 becomes (2 + 1) % 3 = 0.
                currentIndex = (currentIndex + 1) % adapter.getCount();
                handler.sendEmptyMessage(0);
            }
            postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public CustomAutoSildeViewPager(Context context) {
        super(context);
        init(context);
    }

    public CustomAutoSildeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.view_banner_vPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new RadioGroup(context);
        indicator.setId(R.id.view_banner_rdgDot);
        indicator.setOrientation(RadioGroup.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The dots lie over the bottom edge of the pager, since the pager fills the same parent.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, lp);

        viewPager.setOnPageChangeListener(new AutoSlidePageChangeListener(this));
    }

    /**
     * Shows the pages with one dot each, from the first page.
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicator.removeAllViews();
        // Dot ids run from 1 to the page count, so page i's dot has id i + 1.
        for (int i = 0; i < adapter.getCount(); i++) {
            RadioButton dot = new RadioButton(getContext());
            dot.setId(i + 1);
            dot.setButtonDrawable(R.drawable.dot_selector);
            // Dots are display only; they follow the page and ignore touches.
            dot.setClickable(false);
            indicator.addView(dot);
        }
        currentIndex = 0;
        // An empty adapter leaves no dots, so nothing is checked.
        if (indicator.getChildCount() > 0) {
            indicator.check(indicator.getChildAt(0).getId());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from starting a second tick chain, which would
        // double the pace.
        removeCallbacks(slideTick);
        postDelayed(slideTick, SLIDE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick so no callback runs for a view that is off the window.
        removeCallbacks(slideTick);
        super.onDetachedFromWindow();
    }
}
