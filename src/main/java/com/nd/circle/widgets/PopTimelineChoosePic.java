/*
 * Choice dialog with cancel, album and camera buttons. show wraps the inflated layout in a
 * PopupDialog, and each button dismisses that dialog. Album then reports 1 and camera reports 0
 * through OnPicChooseListener.onPicked. show must run before dismiss or any button click, because
 * the dialog field is assigned only there.
 */
package com.nd.circle.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cy.widgetlibrary.view.PopupDialog;
import com.nd.circle.R2;

public class PopTimelineChoosePic extends RelativeLayout implements
		View.OnClickListener
{
	OnPicChooseListener listener;

	public Button cancelButton;

	private Button albumButton;

	private Button cameraButton;

	private Activity activity;

	private View contentView;

	private PopupDialog dialog;

	public PopTimelineChoosePic(Activity activity, OnPicChooseListener listener)
	{
		super(activity);
		this.activity = activity;
		this.listener = listener;
		initView();
	}

	private void initView()
	{
		contentView = LayoutInflater.from(activity).inflate(
				R2.Layouts.timeline_choose_pic, this, true);

		cancelButton = (Button) findViewById(R2.Ids.btnCancel);
		albumButton = (Button) findViewById(R2.Ids.btnFromAlbum);
		cameraButton = (Button) findViewById(R2.Ids.btnTakePhoto);

		cancelButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
	}

	public void show()
	{
			dialog = PopupDialog.show(activity, contentView);
			dialog.setOnDismissListener(new PopDismissListener(this));
	}

	public void dismiss()
	{
		dialog.dismiss();
	}

	@Override
	public void onClick(View view)
	{
		if (view == cancelButton)
		{
			// Cancel only dismisses the dialog and does not call listener.onCancel.
			dialog.dismiss();
		}
		else if (view == albumButton)
		{
			dialog.dismiss();
			// The dialog is dismissed before the listener runs, so whatever onPicked starts is not
			// shown under this dialog.
			listener.onPicked(1);
		}
		else if (view == cameraButton)
		{
			dialog.dismiss();
			listener.onPicked(0);
		}
	}

	public interface OnPicChooseListener
	{
		public void onPicked(int action);

		public void onCancel();
	}
}
