/*
 * Shows FM entries from the recent-messages endpoint, one page per request, in a list that can
 * only be pulled from its end. initData sends the first request through loadList, and
 * FmMoreCallback, FmMoreRefreshListener and FmMoreItemClickListener each receive this fragment, so
 * they can reach its package-private page, offset, hasMore, items and adapter.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.adapter.FmAdapter;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

public class FragFmMore extends FragTitleListBase implements View.OnClickListener {
    
	/**
	 * loadList sends this value as it stands, and nothing in this class changes it.
	 */
	int page = 1;
	int offset = 0;
	boolean hasMore = true;
	
	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		super.initView(view, inflater, container, bundle);
		titleBar.setTitle(R.string.more_fm);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new FmAdapter(activity, items);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new FmMoreRefreshListener(this));
		refreshListView.setOnItemClickListener(new FmMoreItemClickListener(this));
	}
	@Override
	public void onClick(View v) 
	{
	}
	
	FmAdapter adapter = null;
	ArrayList<MsgEntity.FmDetail> items = new ArrayList<MsgEntity.FmDetail>();
	
	@Override
	protected void initData(Bundle bundle) {
		loadList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	final void loadList()
	{
		ToyApi.MessageApi.listRecentMessages(page, new FmMoreCallback(this));
	}
}
