/*
 * Click handler for the ok button of the already-latest notice; like the close handler, it only
 * finishes the activity.
 */
package com.nd.update;

import android.view.View;

class DialogOkListener implements View.OnClickListener
{
	final UpdateDialogActivity activity;

	DialogOkListener(UpdateDialogActivity dialog)
	{
		activity = dialog;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.finish();
	}
}
