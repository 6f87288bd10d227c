/*
 * Reports a tap to the owning LocalCommonAlbumItemView's clickListener, passing that view's entity
 * rather than anything from the clicked view.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class LocalCommonAlbumItemClickListener implements View.OnClickListener
{
	final LocalCommonAlbumItemView	owner;

	LocalCommonAlbumItemClickListener(final LocalCommonAlbumItemView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// When no listener is set, the tap is ignored.
		if (owner.clickListener != null)
		{
			owner.clickListener.onAlbumClick(owner.entity);
		}
	}
}
