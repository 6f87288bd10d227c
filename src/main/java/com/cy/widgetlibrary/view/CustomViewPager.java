/*
 * Wraps ViewPager so that touch paging can be switched off at run time. While slideEnabled is
 * false, both touch handlers return false without passing the event to ViewPager, so swipes are
 * neither intercepted from child views nor handled. Switching it off also uses reflection to
 * replace ViewPager's private scroller with a SpeedScroller set to zero duration, so page changes
 * made from code jump instead of animating.
 */
package com.cy.widgetlibrary.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 可禁止滑动的ViewPager
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts true, so the pager behaves like a plain ViewPager until setSlideEnable(false) is
	 * called.
	 */
	private boolean slideEnabled = true;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When disabled, the event is reported as unhandled, so ViewPager never sees the drag.
		return slideEnabled ? super.onTouchEvent(event) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false lets touches go on to the page's child views instead of being taken as
		// the start of a swipe.
		return slideEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	public void setSlideEnable(boolean isEnable) {
		slideEnabled = isEnable;
		/** 禁用滑动的话还需要禁用点击时候的动画 */
		if (!isEnable) {
			try {
				Field mScroller = null;
				// Looks up ViewPager's private mScroller field; any reflection failure lands in
				// the empty catch, which leaves only the touch blocking in effect.
				mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				SpeedScroller scroller = new SpeedScroller(getContext(), new AccelerateInterpolator());
				mScroller.set(this, scroller);
				// The duration is set after the scroller is installed, which still works because
				// SpeedScroller reads scrollDuration each time startScroll runs.
				scroller.setScrollDuration(0);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Ignores the duration passed to either startScroll overload and uses its own scrollDuration
	 * instead; with 0 the scroll reaches its end at once.
	 */
	private class SpeedScroller extends Scroller {
		private int scrollDuration = 0;

		public SpeedScroller(Context context) {
			super(context);
		}

		public SpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, scrollDuration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, scrollDuration);
		}

		public void setScrollDuration(int scrollDuration) {
			this.scrollDuration = scrollDuration;
		}

		public int getScrollDuration() {
			return scrollDuration;
		}
	}
}
