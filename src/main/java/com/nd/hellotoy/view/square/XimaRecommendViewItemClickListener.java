/*
 * Looks up the album for a tapped image by its Integer tag and passes both to the owning
 * XimaRecommendView's itemClickListener.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class XimaRecommendViewItemClickListener implements View.OnClickListener
{
	final XimaRecommendView	owner;

	XimaRecommendViewItemClickListener(final XimaRecommendView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// With no listener set, the tap is ignored.
		if (owner.itemClickListener != null)
		{
			// The tag is 0, 1 or 2, set by setItems after it has checked that at least three
			// entries exist.
			int index = (Integer) v.getTag();
			owner.itemClickListener.onItemClick(v, owner.entities.get(index));
		}
	}
}
