/*
 * Maps a tap on a tagged view to an entry of the owning HotAlbumLayoutView's entityList and hands
 * it to itemListener.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class HotAlbumSecondClickListener implements View.OnClickListener
{
	final HotAlbumLayoutView	owner;

	HotAlbumSecondClickListener(final HotAlbumLayoutView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.itemListener != null)
		{
			// The tag must be an Integer within entityList's bounds; a null tag or out-of-range
			// index throws.
			int index = (Integer) v.getTag();
			owner.itemListener.onItemClick(v, owner.entityList.get(index));
		}
	}
}
