/*
 * Shows a dialog titled with the R.string.prompt text and the given message, with its buttons
 * disabled. The Fragment overload forwards its activity, and a null fragment or activity shows
 * nothing.
 */
package com.nd.hellotoy.group.join;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.nd.famlink.R;
import com.nd.hellotoy.view.content.TipsDialog;

/**
 * 提示对话框的快速显示
 */
public class PromptDialogHelper {

	/**
	 * 显示提示信息
	 * 
	 * @param message
	 * @param fragment
	 */
	public static void showPrompt(String message, Fragment fragment) {
		if (fragment == null) {
			return;
		}
		// A detached fragment returns a null activity, which the Activity overload ignores.
		showPrompt(message, fragment.getActivity());
	}

	/**
	 * 显示提示信息
	 * 
	 * @param message
	 * @param activity
	 */
	public static void showPrompt(String message,
			Activity activity) {
		if (activity == null) {
			return;
		}
		TipsDialog tipsDialog = new TipsDialog(activity, null);
		tipsDialog.setButtonsEnabled(false);
		tipsDialog
				.show(activity.getString(R.string.prompt), message);
	}
}
