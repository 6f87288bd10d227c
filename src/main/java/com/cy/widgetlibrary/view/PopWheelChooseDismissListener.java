/*
 * Dismiss callback holding a PopWheelChooseView; its onDismiss does nothing when the popup closes.
 */
package com.cy.widgetlibrary.view;

import android.widget.PopupWindow;

class PopWheelChooseDismissListener implements PopupWindow.OnDismissListener
{
	final PopWheelChooseView chooser;
	
	PopWheelChooseDismissListener(PopWheelChooseView chooser)
	{
		this.chooser = chooser;
	}
	@Override
	public void onDismiss()
	{
	}
}
