/*
 * Maps a tap on a tagged view to an entry of the owning HotAlbumLayoutView's mediaList and reports
 * both to itemListener.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class HotAlbumFirstClickListener implements View.OnClickListener
{
	final HotAlbumLayoutView	owner;

	HotAlbumFirstClickListener(final HotAlbumLayoutView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.itemListener != null)
		{
			// The tag must be an Integer index into mediaList; a missing tag or an index past the
			// end throws here.
			int index = (Integer) v.getTag();
			owner.itemListener.onItemClick(v, owner.mediaList.get(index));
		}
	}
}
