/*
 * Reacts to a page picked from the popup. Unless that same page is already loading, it stores the
 * page, updates the range text, calls loadData, empties the list and refreshes the buttons.
 */
package com.nd.hellotoy.fragment.base;

class PageChangeListener implements FragMediaListPage.OnPageSelectedListener {
	private final FragBatchBase owner;

	PageChangeListener(FragBatchBase owner){
		this.owner = owner;
	}
	
	@Override
	public void onPageSelected(int position) {
		if (owner.loading == true && owner.currentPage == position){
			return;
		}
		owner.currentPage = position;
		owner.updatePageSelector();
		owner.loadData();
		owner.items.clear();
		owner.adapter.notifyDataSetChanged();
		owner.updateButtons();
	}
}
