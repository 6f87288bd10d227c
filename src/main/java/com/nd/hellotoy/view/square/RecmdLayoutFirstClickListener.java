/*
 * Maps a tap on a tagged view to an entry of the owning RecmdLayoutView's mediaList and forwards
 * it to itemListener.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class RecmdLayoutFirstClickListener implements View.OnClickListener
{
	final RecmdLayoutView	owner;

	RecmdLayoutFirstClickListener(final RecmdLayoutView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.itemListener != null)
		{
			// The tag must be an Integer index into mediaList; a null tag or an index past the end
			// throws.
			int index = (Integer) v.getTag();
			owner.itemListener.onItemClick(v, owner.mediaList.get(index));
		}
	}
}
