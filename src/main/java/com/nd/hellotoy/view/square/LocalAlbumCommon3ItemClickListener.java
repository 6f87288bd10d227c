/*
 * Relays any click into the owning LocalAlbumCommon3Item's moreListener, whatever view was tapped.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class LocalAlbumCommon3ItemClickListener implements View.OnClickListener
{
	final LocalAlbumCommon3Item	owner;

	LocalAlbumCommon3ItemClickListener(final LocalAlbumCommon3Item owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// moreListener must already be set, as it is called without a null test.
		owner.moreListener.onMoreClick();
	}
}
