/*
 * Receives item clicks from a FragBaseMediaList list and takes no action on them.
 */
package com.nd.hellotoy.fragment.local;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	final FragBaseMediaList listPage;

	EmptyItemClickListener(FragBaseMediaList listPage) {
		this.listPage = listPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
	}
}
