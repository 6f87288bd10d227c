/*
 * Wraps a non-cancelable, focusable DialogPopup that shows one message text from the dlg_loading
 * layout. Setting a message, directly or from a string resource, also shows the dialog, so callers
 * need not call show separately. dismissIfShowing closes the dialog only when it is open.
 */
package com.cy.widgetlibrary.view.content;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;
import com.cy.widgetlibrary.view.DialogPopup;

public class LoadingDialog

{
	private DialogPopup dialog=null;
	private TextView contentText;
	private Context context=null;
	private LayoutInflater inflater;
	
	public LoadingDialog(Context context)
	{
		super();
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		initViews(context);
	}
	
	
	private void initViews(Context context)
	{
		this.context = context;
		View loadingDlgView=inflater.inflate(LayoutIds.dlg_loading,null);
		contentText=(TextView)loadingDlgView.findViewById(ViewIds.dlg_loading_txtContent);
		dialog=new DialogPopup(context).setContentView(loadingDlgView,Gravity.CENTER).setCancelable(false).setFocusable(true);
	}
	
	public void setMessage(String message)
	{
		contentText.setText(message);
		show();
	}
	public void setMessageResId(int messageResId){
		String message=context.getString(messageResId);
		setMessage(message);
	}
	
	public void show()
	{
		dialog.show();
	}
	
	public void dismissIfShowing()
	{
		// The isShowing guard lets this be called repeatedly, or before any show, without
		// dismissing an already closed popup.
		if(dialog!=null&&dialog.isShowing())
			dialog.dismiss();
	}
	
	public DialogPopup getDialog()
	{
		return dialog;
	}
	
	public TextView getContentText()
	{
		return contentText;
	}
}
