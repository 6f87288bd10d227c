/*
 * Turns a tap on a Button into a category callback on the owning CategoryView, using the button's
 * label as the category.
 */
package com.nd.hellotoy.view.square;

import android.view.View;
import android.widget.Button;

class CategoryViewClickListener implements View.OnClickListener
{
	final CategoryView	owner;

	CategoryViewClickListener(final CategoryView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// The clicked view must be a Button, and its visible text is the category string, so
		// relabelling the button changes what is sent.
		String category = ((Button) v).getText().toString();
		// With no listener set, the click is dropped quietly.
		if (owner.itemClickListener != null)
		{
			owner.itemClickListener.onCategoryClick(v, category);
		}
	}
}
