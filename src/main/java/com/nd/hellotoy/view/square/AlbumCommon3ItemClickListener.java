/*
 * Relays a click on any view it is attached to into the owning AlbumCommon3Item's moreListener,
 * ignoring which view was tapped.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class AlbumCommon3ItemClickListener implements View.OnClickListener
{
	final AlbumCommon3Item	owner;

	AlbumCommon3ItemClickListener(final AlbumCommon3Item owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// moreListener is called without a null test, so it must be assigned before the first
		// click.
		owner.moreListener.onMoreClick();
	}
}
