/*
 * Handles a tap on a page range in the popup grid: it highlights that page, tells the registered
 * page listener and then closes the popup.
 */
package com.nd.hellotoy.fragment.base;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hellotoy.adapter.PageRangeAdapter;

class PagerItemClickListener implements AdapterView.OnItemClickListener {
	private final FragMediaListPage page;

	PagerItemClickListener(FragMediaListPage page){
		this.page = page;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView,
			View view, int position, long itemId) {
		PageRangeAdapter.PageRange range = (PageRangeAdapter.PageRange) page.pagerAdapter.getItem(position);
		page.pagerAdapter.setSelectedPage(range.getPage());
		// With no listener set, the tap only changes the highlighted page.
		if (page.listener != null)
			page.listener.onPageSelected(range.getPage());
		page.pagerPopup.dismiss();
	}
}
