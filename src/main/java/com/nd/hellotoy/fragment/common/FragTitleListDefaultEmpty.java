/*
 * Abstract list fragment template that inflates a layout holding a title bar, a parent layout and
 * an empty-state view, and hooks that empty view to the inherited list. Subclasses supply the rows
 * and can change the empty message through emptyText.
 */
package com.nd.hellotoy.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.fragment.FragNoTitleListBase;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;

/**
 * Fragment 标题列表模版(无下拉刷新,默认为空界面)
 */
public abstract class FragTitleListDefaultEmpty extends FragNoTitleListBase {
	/**
	 * 标题布局
	 */
	protected CustomTitleView titleView;
	/**
	 * 父布局
	 */
	protected LinearLayout parentLayout;
	public TextView emptyText;

	@Override
	protected int getLayoutId2() {
		return R.layout.frag_title_list_base_default_empty;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base setup has to run first, because refreshListView, used below, comes from the
		// base class.
		super.initView(view, inflater, container, savedInstanceState);
		titleView = (CustomTitleView) findView(R.id.vTitle);
		parentLayout = (LinearLayout) findView(R.id.llParent);
		final View emptyView = findView(R.id.view_empty);
		emptyText = (TextView) findView(R.id.view_empty_txt);
		refreshListView.setEmptyView(emptyView);
	}

}
