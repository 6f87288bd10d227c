/*
 * Toggles the whole list: if all items are selected it clears every selection, otherwise it
 * selects all, then refreshes the select-all box and action button.
 */
package com.nd.hellotoy.fragment.base;

import android.view.View;

class CheckAllClickListener implements View.OnClickListener {
	private final FragBatchBase owner;

	CheckAllClickListener(FragBatchBase owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.adapter.isAllSelected()) {
			owner.adapter.deselectAll();
		} else {
			owner.adapter.selectAll();
		}
		
		owner.updateButtons();
	}
}
