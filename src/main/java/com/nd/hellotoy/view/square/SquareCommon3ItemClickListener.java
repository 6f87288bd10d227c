/*
 * On a click, tells the owning SquareCommon3Item's typeListener its type, read at click time;
 * typeListener must already be set.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class SquareCommon3ItemClickListener implements View.OnClickListener
{
	final SquareCommon3Item	owner;

	SquareCommon3ItemClickListener(final SquareCommon3Item owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.typeListener.onTypeSelected(owner.type);
	}
}
