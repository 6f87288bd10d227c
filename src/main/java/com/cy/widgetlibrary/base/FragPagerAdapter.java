/*
 * Serves pages straight from a fragment list and an optional title list, both held by reference;
 * FragmentStatePagerAdapter calls getItem when it needs a page and saves the state of pages it
 * destroys.
 */
package com.cy.widgetlibrary.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：one page per fragment of the list, titled by the title at the same
 * index. A page the pager lets go (a new adapter set on it) is removed, not kept by its position,
 * so the next list's fragment takes its place.
 */
public class FragPagerAdapter extends FragmentStatePagerAdapter {
	private final List<? extends Fragment> fragments;
	private final List<String> titles;

	public FragPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
		this(fragmentManager, fragments, null);
	}

	/**
	 * @param titles one per fragment, or null for untitled pages
	 */
	public FragPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments, List<String> titles) {
		super(fragmentManager);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list means no pages, so getItem is never asked for one.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles may run short: with three fragments and two titles, the third page has none.
		if (titles == null || position >= titles.size()) {
			return null;
		}
		return titles.get(position);
	}
}
