/*
 * Lists albums from a paged activity search, and a tap opens a local album detail page built from
 * the tapped album's JSON. The adapter and the albums list outlive a rebuilt view. On the first
 * data load they are created and the first remote page is requested, while later loads only
 * reattach the adapter. An EventBus listener, registered in initData and removed in onDestroy,
 * receives IdPair events on the main thread and passes their first value to openAlbum.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cy.widgetlibrary.base.fragment.FragNoTitleListBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.adapter.AlbumMoreAdapter;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FragLocalAlbumList extends FragNoTitleListBase implements AdapterView.OnItemClickListener, FragMusicSquare.SquareStateListener
{
	protected ArrayList<MsgEntity.AlbumCount> albums = new ArrayList<MsgEntity.AlbumCount>();
	int page = 1;
	boolean hasMore = true;
	
	@Override
	protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		super.initView(view, inflater, container, bundle);
        refreshListView.setOnItemClickListener(this);
	}
	
	@Override
	protected void initData(Bundle bundle)
	{
		super.initData(bundle);
		// Registered once here and unregistered in onDestroy(), so the listener lives as long as the fragment.
		if(!EventBus.getDefault().isRegistered(albumListener))
		{
			EventBus.getDefault().register(albumListener);
		}
		loadLocalAlbums();
	}
	
	/**
	 * Only the first pass sets pull mode BOTH, sets the refresh listener and sends a request. A
	 * later pass reattaches the existing adapter and passes StatusCache's per-user count to
	 * openAlbum.
	 */
	private void loadLocalAlbums()
	{
		// adapter already exists: reattach it
		if(listAdapter != null)
		{
			refreshListView.setAdapter(listAdapter);
			openAlbum(StatusCache.getInstance().getCountByUser());
		}
		else
		{
			listAdapter = new AlbumMoreAdapter(activity, albums);
			refreshListView.setAdapter(listAdapter);
			loadRemoteAlbums();
			refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			refreshListView.setOnRefreshListener(new LocalAlbumRefreshListener(this));
		}
	}
	
	@Override
	public void onPageSelected(boolean visible)
	{
	}
	/**
	 * Requests the page held in page. The callback gets this fragment, so it can reach albums,
	 * page and hasMore.
	 */
	final void loadRemoteAlbums()
	{
		String serachKey = "0";
		ToyApi.ActivityApi.searchActivities(serachKey, -1, page, null, new LocalAlbumListCallback(this));
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		// List positions run one ahead of albums, so position 1 opens albums[0].
		String albumJson = albums.get(index -1).toJson();
		startFragment(FragLocalAlbumDetail.class, FragLocalAlbumDetail.newArguments(albumJson));
	}
	
	BusEventListener.MainThreadListener<Events.EventPoster.IdPair> albumListener = new BusEventListener.MainThreadListener<Events.EventPoster.IdPair>() {
		@Override
		public void onEventMainThread(Events.EventPoster.IdPair event) {
			long albumId = event.first;
			openAlbum(albumId);
		}
	};
	
	private void openAlbum(long albumId) {
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(albumListener);
	}
}
