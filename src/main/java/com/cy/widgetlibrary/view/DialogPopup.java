/*
 * Wraps a platform Dialog to show any view as a floating, title-less box placed in the window by a
 * gravity. Callers set the content, the cancel behaviour and the focus behaviour through chained
 * setters, then call show. dismiss and isShowing pass straight to the wrapped dialog.
 */
package com.cy.widgetlibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框样式的弹出框：a view shown in a borderless dialog at the given gravity. The setters return
 * this so that they can be chained.
 */
public class DialogPopup {
	private final Dialog dialog;

	public DialogPopup(Context context) {
		dialog = new Dialog(context);
		// This must run before any content is set, because requesting a window feature after
		// setContentView throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * @param gravity where the dialog sits in the window, e.g. Gravity.CENTER
	 */
	public DialogPopup setContentView(View view, int gravity) {
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// A transparent window background removes the dialog's default frame, so only the given
		// view's own background shows.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setGravity(gravity);
		return this;
	}

	/**
	 * A dialog that is not cancelable ignores back and taps outside it.
	 */
	public DialogPopup setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		// Both settings follow one flag, so outside taps cannot be allowed separately from the
		// back key.
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	/**
	 * A dialog that is not focusable leaves the keyboard and keys to the window beneath.
	 */
	public DialogPopup setFocusable(boolean focusable) {
		if (focusable) {
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		} else {
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
