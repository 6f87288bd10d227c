/*
 * Swaps in a layout that also has a title bar, and looks that bar up after the parent's list
 * set-up.
 */
package com.cy.widgetlibrary.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;
import com.cy.widgetlibrary.view.content.CustomTitleView;

/**
 * Fragment 标题列表模版：a title bar (id vTitle) above the pull-to-refresh list of
 * FragNoTitleListBase.
 */
public abstract class FragTitleListBase extends FragNoTitleListBase {
	public CustomTitleView titleBar;

	@Override
	protected int getLayoutId2() {
		// This layout must still hold a list with id lvList, since the parent's initView looks it
		// up.
		return LayoutIds.frag_title_list_base;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.initView(view, inflater, container, savedInstanceState);
		titleBar = (CustomTitleView) findView(ViewIds.vTitle);
	}
}
