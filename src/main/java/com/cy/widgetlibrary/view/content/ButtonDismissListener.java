/*
 * Click handler that dismisses the given BaseDialog; BaseDialog attaches it to its right button.
 */
package com.cy.widgetlibrary.view.content;

import android.view.View;

class ButtonDismissListener implements View.OnClickListener
{
	final BaseDialog dialog;
	
	ButtonDismissListener(BaseDialog dialog)
	{
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
