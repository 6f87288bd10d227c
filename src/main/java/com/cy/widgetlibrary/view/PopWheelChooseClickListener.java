/*
 * Click handler for a PopWheelChooseView's confirm control. It passes the chooser's title text and
 * one value per column the adapter reports to the adapter's onConfirm. The chooser is dismissed
 * only when that call returns true or when no adapter is set.
 */
package com.cy.widgetlibrary.view;

import android.view.View;

class PopWheelChooseClickListener implements View.OnClickListener
{
	final PopWheelChooseView chooser;
	
	PopWheelChooseClickListener(PopWheelChooseView chooser)
	{
		this.chooser = chooser;
	}

	@Override
	public void onClick(View view)
	{
		boolean allowDismiss=true;

		if(chooser.adapter!=null)
		{
			int columnCount = chooser.adapter.getColumnCount();
			
			// A count above five still passes only five column values, and a count of zero or less
			// passes just the title.
			if(columnCount == 1)
				allowDismiss = chooser.adapter.onConfirm(chooser.titleText,chooser.column1);
			else if(columnCount == 2)
				allowDismiss = chooser.adapter.onConfirm(chooser.titleText,chooser.column1,chooser.column2);
			else if(columnCount == 3)
				allowDismiss = chooser.adapter.onConfirm(chooser.titleText,chooser.column1,chooser.column2,chooser.column3);
			else if(columnCount == 4)
				allowDismiss = chooser.adapter.onConfirm(chooser.titleText,chooser.column1,chooser.column2,chooser.column3,chooser.column4);
			else if(columnCount >= 5)
				allowDismiss = chooser.adapter.onConfirm(chooser.titleText,chooser.column1,chooser.column2,chooser.column3,chooser.column4,chooser.column5);
			else
				allowDismiss=chooser.adapter.onConfirm(chooser.titleText);
		}
		if(allowDismiss)
			chooser.dismiss();
	}
}
