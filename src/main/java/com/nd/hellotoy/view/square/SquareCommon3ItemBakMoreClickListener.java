/*
 * When the right title is tapped, sends the owner's current type to its moreClickListener, which
 * is set in the same call that installs this handler.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class SquareCommon3ItemBakMoreClickListener implements View.OnClickListener
{
	final SquareCommon3ItemBak	owner;

	SquareCommon3ItemBakMoreClickListener(final SquareCommon3ItemBak owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.moreClickListener.onMoreClick(owner.type);
	}
}
