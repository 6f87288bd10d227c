/*
 * Small helpers that take the process context from ContextHolder, so callers need no Context
 * argument: toasts, dp to pixel conversion, screen width, and a one-shot callback with a view's
 * laid-out size. Every method except observeSize needs ContextHolder to hold a context before it
 * is called.
 */
package com.cy.widgetlibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cy.widgetlibrary.ContextHolder;

/**
 * 尺寸与提示工具，based on the context set in ContextHolder.
 */
public class DimenUtils {

	/**
	 * Receives a view's size once it has been laid out.
	 */
	public interface OnSizeChangedListener {
		void onSizeChanged(int width, int height);
	}

	public static void showToast(String message) {
		ToastUtils.showToast(ContextHolder.getContext(), message);
	}

	public static void showToast(int resId) {
		ToastUtils.showToast(ContextHolder.getContext(), resId);
	}

	/**
	 * dp 转 px, rounded to the nearest pixel.
	 */
	public static int dp2px(float dp) {
		DisplayMetrics metrics = ContextHolder.getContext().getResources().getDisplayMetrics();
		// Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 3
		// dp at density 1.5 is 4.5, plus 0.5 gives 5.0, so 5 px rather than the truncated 4.
		return (int) (dp * metrics.density + 0.5f);
	}

	public static int getScreenWidth() {
		return ScreenUtils.getScreenWidth(ContextHolder.getContext());
	}

	/**
	 * Calls the listener once with the view's size: at once when the view is already laid out,
	 * otherwise after its next layout.
	 */
	public static void observeSize(final View view, final OnSizeChangedListener listener) {
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			listener.onSizeChanged(view.getWidth(), view.getHeight());
			return;
		}
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// While the view has no size in either direction, the listener stays registered
				// and waits for a later layout pass.
				if (view.getWidth() <= 0 && view.getHeight() <= 0) {
					return;
				}
				// The listener is removed before the callback runs, so it fires only once even if
				// the callback triggers another layout.
				view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				listener.onSizeChanged(view.getWidth(), view.getHeight());
			}
		});
	}
}
