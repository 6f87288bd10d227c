/*
 * Gives BaseFragment the pager layout and finds the title bar and pager in initView; no adapter is
 * made or attached here.
 */
package com.cy.widgetlibrary.base.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.FragPagerAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;

/**
 * Fragment 标题分页模版：a title bar (id vTitle) above a ViewPager (id vPager); subclasses fill
 * pagerAdapter with their pages.
 */
public abstract class FragTitlePagerBase extends BaseFragment {
	public CustomTitleView titleBar;
	public ViewPager viewPager;
	/**
	 * Null until a subclass builds it and sets it on viewPager, which it can do only after
	 * initView.
	 */
	public FragPagerAdapter pagerAdapter;

	@Override
	protected int getLayoutId2() {
		return LayoutIds.frag_title_pager_base;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar = (CustomTitleView) findView(ViewIds.vTitle);
		viewPager = (ViewPager) findView(ViewIds.vPager);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}
}
