/*
 * Click handler that calls the context's onBackPressed; a context that is not an Activity throws
 * ClassCastException, which is caught and printed rather than propagated.
 */
package com.cy.widgetlibrary.view.content;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final CustomTitleView titleView;
	final Context context;
	
	BackClickListener(CustomTitleView titleView, Context context)
	{
		this.titleView=titleView;
		this.context=context;
	}
	
	@Override
	public void onClick(View view)
	{
		try
		{
			((Activity) context).onBackPressed();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
