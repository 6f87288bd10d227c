/*
 * Shows a caller-built view in a full-width PopupWindow anchored to the bottom of an activity.
 * show builds a new popup on every call, so the caller must keep the returned instance to dismiss
 * it.
 */
package com.cy.widgetlibrary.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出框：a view shown full width at the bottom of an activity; back or a tap outside closes
 * it.
 */
public class PopupDialog extends PopupWindow {

	private PopupDialog(View contentView) {
		// The last argument makes the popup focusable, which lets the back key reach it.
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setOutsideTouchable(true);
		// A background is set, even a transparent one, because older platform versions close a
		// PopupWindow on back or an outside tap only when it has one.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	/**
	 * Shows the view at the bottom of the activity's window.
	 *
	 * @return the shown popup, for dismiss and its dismiss listener
	 */
	public static PopupDialog show(Activity activity, View contentView) {
		// A view kept by its caller may still sit in an earlier popup.
		if (contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		PopupDialog dialog = new PopupDialog(contentView);
		// The decor view serves only to find the activity's window. Offsets of 0,0 put the popup
		// flush with the bottom edge, centred across the width.
		dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return dialog;
	}
}
