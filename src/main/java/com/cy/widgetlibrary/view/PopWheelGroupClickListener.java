/*
 * Confirm handler for a PopWheelGroupView that follows the chooser's logic: the adapter's
 * onConfirm receives the title plus one value per reported column, capped at five, and its boolean
 * result decides whether the group's dialog closes.
 */
package com.cy.widgetlibrary.view;

import android.view.View;

class PopWheelGroupClickListener implements View.OnClickListener
{
	final PopWheelGroupView group;
	
	PopWheelGroupClickListener(PopWheelGroupView group)
	{
		this.group=group;
	}
	@Override
	public void onClick(View view)
	{
		// With no adapter there is nothing to veto, so the group always dismisses.
		boolean allowDismiss=true;
		
		if(group.adapter!=null)
		{
			int columnCount=group.adapter.getColumnCount();
			
			if(columnCount==1)
				allowDismiss=group.adapter.onConfirm(group.titleText,group.column1);
			else if(columnCount==2)
				allowDismiss=group.adapter.onConfirm(group.titleText,group.column1,group.column2);
			else if(columnCount==3)
				allowDismiss=group.adapter.onConfirm(group.titleText,group.column1,group.column2,group.column3);
			else if(columnCount==4)
				allowDismiss=group.adapter.onConfirm(group.titleText,group.column1,group.column2,group.column3,group.column4);
			else if(columnCount>=5)
				allowDismiss=group.adapter.onConfirm(group.titleText,group.column1,group.column2,group.column3,group.column4,group.column5);
			else
				allowDismiss=group.adapter.onConfirm(group.titleText);
		}
		// Dismissal goes through the group's dialog field, so a null dialog skips it even when the
		// adapter allows it.
		if(allowDismiss&&group.dialog!=null)
			group.dialog.dismiss();
	}
}
