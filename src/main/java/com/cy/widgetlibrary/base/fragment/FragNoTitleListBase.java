/*
 * Supplies BaseFragment with its list layout and, in initView, keeps the activity and the list
 * view and switches pulling off. refreshListView is null until initView runs, so setRefreshMode
 * must come after it.
 */
package com.cy.widgetlibrary.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;
import com.cy.widgetlibrary.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Fragment 列表模版（无标题）：a pull-to-refresh list, found by the id lvList in the layout, so a
 * subclass that gives its own layout keeps a list of that id. Pulling is off until a subclass sets
 * a mode.
 */
public abstract class FragNoTitleListBase extends BaseFragment {
	public Context context;
	public PullToRefreshListView refreshListView;
	/** The adapter a subclass gives the list, kept so that it can be given again. */
	public ListAdapter listAdapter;

	@Override
	protected int getLayoutId2() {
		return LayoutIds.frag_no_title_list_base;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set only here, so it is null before initView.
		context = getActivity();
		refreshListView = (PullToRefreshListView) findView(ViewIds.lvList);
		// Disabled here so a subclass enables pulling only by calling setRefreshMode.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	protected void setRefreshMode(PullToRefreshBase.Mode mode) {
		refreshListView.setMode(mode);
	}
}
