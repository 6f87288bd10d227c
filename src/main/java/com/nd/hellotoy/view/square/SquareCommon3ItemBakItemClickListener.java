/*
 * Looks up the item for a tapped more button by its Integer tag and passes both to the owning
 * SquareCommon3ItemBak's itemClickListener.
 */
package com.nd.hellotoy.view.square;

import android.view.View;

class SquareCommon3ItemBakItemClickListener implements View.OnClickListener
{
	final SquareCommon3ItemBak	owner;

	SquareCommon3ItemBakItemClickListener(final SquareCommon3ItemBak owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.itemClickListener != null)
		{
			// Tags are TYPE_ONE to TYPE_THREE, set by setItems only on rows that have an item, so
			// the index is within entities.
			int index = (Integer) v.getTag();
			owner.itemClickListener.onItemClick(v, owner.entities.get(index));
		}
	}
}
