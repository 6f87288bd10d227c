/*
 * Flips the selected flag of the tapped item in owner.items, then redraws the list and refreshes
 * the select-all box and action button.
 */
package com.nd.hellotoy.fragment.base;

import android.view.View;
import android.widget.AdapterView;

import com.nd.entity.MediaMsgItem;

class ItemToggleListener implements
		AdapterView.OnItemClickListener {
	private final FragBatchBase owner;

	ItemToggleListener(FragBatchBase owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// the list view's first row is its header, not an item
		position--;
		// After the shift, row 1 maps to items.get(0); the header row and any row past the last
		// item are ignored.
		if (position < 0 || position >= owner.items.size())
			return;
		MediaMsgItem item = owner.items.get(position);
		item.selected = !item.selected;
		owner.adapter.notifyDataSetChanged();
		
		owner.updateButtons();
	}
}
