/*
 * Hosts three child pages in a tabbed view pager, in this order: downloaded albums, recently
 * downloaded media, and media still downloading. newArguments packs whether the back control shows
 * and which tab opens first. initView reads both and clears the left title icon when showBack is
 * false. initData builds the fragments and their titles as parallel lists, then setupViewPager
 * binds the adapter, the tab strip and the starting page.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.FragPagerAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitlePagerBase;
import com.nd.famlink.R;
import com.nd.hellotoy.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class FragMyDownloaded extends FragTitlePagerBase implements View.OnClickListener
{
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<String> titles = new ArrayList<String>();
	
	protected PagerSlidingTabStrip tabStrip;
	private static final String KEY_SHOW_BACK = "show_back";
	private static final String KEY_PAGE_INDEX = "page_index";
	private int initialPage = 0;
	private boolean showBack = true;
	
	@Override
	protected int getLayoutId2() {
		return R.layout.frag_music_square;
	}

	public static Bundle newArguments(boolean showBack, int page)
	{
		Bundle args = new Bundle();
		args.putBoolean(KEY_SHOW_BACK, showBack);
		args.putInt(KEY_PAGE_INDEX, page);
		return args;
	}
	
	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		super.initView(view, inflater, container, bundle);		
		tabStrip = (PagerSlidingTabStrip) findView(R.id.vPagerTab);
		titleBar.setTitle("玩具下载");
		Bundle args = getArguments();
		if(args != null)
		{
			// Bundle.getBoolean returns false for a missing key, so arguments without show_back
			// hide the back icon. A missing page_index leaves initialPage at 0.
			showBack = args.getBoolean(KEY_SHOW_BACK);
			if(args.containsKey(KEY_PAGE_INDEX))
				initialPage = args.getInt(KEY_PAGE_INDEX);
		}
		if(!showBack)
		{
			titleBar.setTxtLeftIcon(0);
		}
	}

	@Override
	protected void initData(Bundle bundle) {
		fragments.add(new FragAlbumDownloaded());
		FragRecentDownloadMedias fragRecentDownloadMedias = new FragRecentDownloadMedias();
		fragRecentDownloadMedias.setShowBack(false);
		fragments.add(fragRecentDownloadMedias);
		FragDownloadingMedias downloadingFrag = new FragDownloadingMedias();
		downloadingFrag.setTitleVisible(false);
		fragments.add(downloadingFrag);
		titles.add("专辑");
		titles.add("声音");
		titles.add("下载中");
		this.setupViewPager();
	}
	
	/**
	 * Uses the tabStrip found in initView. The offscreen limit equals the page count (3), so all
	 * pages stay alive while switching. setCurrentItem runs after the adapter is set; for example,
	 * page 2 opens the downloading tab.
	 */
	public void setupViewPager()
	{
		pagerAdapter = new FragPagerAdapter(getChildFragmentManager(), fragments, titles);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(fragments.size());
		tabStrip.setViewPager(viewPager);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(initialPage);
		viewPager.setOnPageChangeListener(new MyDownloadedPageChangeListener(this));
	}

	@Override
	public void onClick(View v)
	{
	}
}
