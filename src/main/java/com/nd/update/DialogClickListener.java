/*
 * One click handler shared by the update prompt's ok, cancel and close buttons; it compares the
 * clicked view with the activity's button fields, reports the choice to activity.userRsp if set,
 * and always finishes the activity. Cancel and close first record the current time through
 * IgnoreStore.setIgnoreTime.
 */
package com.nd.update;

import android.view.View;

import com.nd.update.a.IgnoreStore;

class DialogClickListener implements View.OnClickListener
{
	final UpdateDialogActivity activity;

	DialogClickListener(UpdateDialogActivity dialog)
	{
		activity = dialog;
		
	}

	@Override
	public void onClick(View arg0)
	{
		if (arg0 == activity.cancelButton || arg0 == activity.closeButton)
		{
			IgnoreStore.setIgnoreTime(System.currentTimeMillis());
			if(activity.userRsp!=null)
			{
				activity.userRsp.onCancel(activity.parcelable);
			}
		}
		else if(arg0 == activity.okButton)
		{
			if(activity.userRsp!=null)
				activity.userRsp.onOk(activity.parcelable);
		}
		activity.finish();
	}
}
