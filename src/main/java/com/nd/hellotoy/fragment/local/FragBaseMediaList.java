/*
 * Base screen for a paged media list that loads more when the user pulls up. initView finds the
 * title bar and the list and binds the empty view. initData then attaches an adapter over the
 * shared items list, the refresh and click listeners, the title bar setup and the item menu
 * handler, and calls the subclass's loadData last. Subclasses fetch pages, append them with
 * addItems and keep page and hasMore up to date; PullRefreshListener reads hasMore to decide
 * whether a pull-up loads more.
 */
package com.nd.hellotoy.fragment.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.adapter.CommonMediaAdapter;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.fragment.base.FragMediaListPage;

import java.util.ArrayList;
import java.util.List;

public abstract class FragBaseMediaList extends FragMediaListPage implements View.OnClickListener {
	protected static final int PAGE_SIZE2 = 20;
	private CustomTitleView titleView;
	public PullToRefreshListView listView;
	public ArrayList<MediaItem> items = new ArrayList<MediaItem>();
    private CommonMediaAdapter adapter;
    public int page = 1;
    /**
     * PullRefreshListener reads this: while it is false, a pull-up shows a no-more-data toast
     * instead of calling loadData.
     */
    public boolean hasMore = false;
    /**
     * Pull-down calls this, and it does nothing unless a subclass overrides it.
     */
    public void refreshData() {}
    
    @Override
    protected int getLayoutId2() {
        return R.layout.frag_base_media_list;
    }

	@Override
	protected void initView(View root, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleView = (CustomTitleView) findView(R.id.vTitle);
    	listView = (PullToRefreshListView) findView(R.id.lvList);
    	listView.setEmptyView(findView(R.id.view_empty));
		bindLoadingText(findView(R.id.view_empty_txt));
	}

	protected MediaItemActionHandler createMediaListener() {
		return new MediaItemActionHandler(activity, this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		listView = (PullToRefreshListView) findView(R.id.lvList);
    	// PULL_FROM_END lets only the pull-up gesture start a refresh, so onPullUpToRefresh is the
    	// callback that fires.
    	listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    	// The adapter wraps this same items list, so addItems only needs notifyDataSetChanged to
    	// show new rows.
    	adapter = new CommonMediaAdapter(activity, items);
    	listView.setAdapter(adapter);
    	listView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnItemClickListener(new EmptyItemClickListener(this));
		setupTitleBar(titleView);
		adapter.setMenuListener(createMediaListener());
		// This runs last so the adapter and listeners exist before the first page comes back.
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
    	// Stops voice playback when the screen is destroyed.
    	VoicePlayer.stop();
	}

	@Override
	public void onClick(View view) {
	}

	public abstract void setupTitleBar(CustomTitleView titleView);

	public abstract void loadData();

	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	public void addItems(List<MediaItem> newItems) {
		// A null page is ignored. Otherwise the items are appended, not replaced, so pages build
		// up in the order they load.
		if (newItems != null) {
			items.addAll(newItems);
			adapter.notifyDataSetChanged();
		}
	}
}
