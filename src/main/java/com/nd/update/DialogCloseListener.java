/*
 * Click handler for the close button of the already-latest notice; it only finishes the activity
 * and notifies no callback.
 */
package com.nd.update;

import android.view.View;

class DialogCloseListener implements View.OnClickListener
{
	final UpdateDialogActivity activity;

	DialogCloseListener(UpdateDialogActivity dialog)
	{
		activity = dialog;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.finish();
	}
}
