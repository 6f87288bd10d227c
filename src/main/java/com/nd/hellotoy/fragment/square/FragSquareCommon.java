/*
 * Builds a pull-to-refresh screen of three row widgets for the current toy. One row is filled from
 * the download page list held in MessageCache, one from the first three entries of the toy
 * ranking, and one from the toy's tag list. initData creates the rows hidden, gives each the
 * shared more-click and menu handlers, adds them in order and calls loadAll. The network loads
 * hand this fragment to their callbacks. An AckEvent listener reloads the two network rows, and
 * leaving the page stops voice playback.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cy.widgetlibrary.base.BaseFragment;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.fragment.local.MediaItemActionHandler;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragSquareCommon extends BaseFragment implements FragMusicSquare.SquareStateListener
{
	
    /**
     * The types passed to setType are 0, 1 and 2 for likeItem, downloadItem and recentItem, in
     * that order.
     */
    SquareCommon3Item likeItem;
    // download
    SquareCommon3Item downloadItem;
    // recent play
    SquareCommon3Item recentItem;
    
    private ViewGroup itemsRoot;
    PullToRefreshScrollView refreshView;
    
    @Override
    protected int getLayoutId2() {
        return R.layout.frag_square_common;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        itemsRoot = (ViewGroup) findView(R.id.itemsRoot);
        
        refreshView = (PullToRefreshScrollView) findView(R.id.pullToRefreshView);
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new SquareRefreshListener(this));
    }
    
    @Override
    protected void initData(Bundle bundle) {
    	// Created before the rows, so each row receives the same non-null handler.
    	menuListener = new MediaItemActionHandler(activity, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        likeItem = new SquareCommon3Item(activity);
        likeItem.setType(0);
        likeItem.setLeftText(getString2(R.string.square_common_like));
        
        downloadItem = new SquareCommon3Item(activity);
        downloadItem.setType(1);
        downloadItem.setLeftText(getString2(R.string.square_common_download));
        
        recentItem = new SquareCommon3Item(activity);
        recentItem.setType(2);
        recentItem.setLeftText(getString2(R.string.square_common_recent_play));
 
        likeItem.setRightMoreClickListener(moreClickListener);
        downloadItem.setRightMoreClickListener(moreClickListener);
        recentItem.setRightMoreClickListener(moreClickListener);
        
        likeItem.setMenuListener(menuListener);
        downloadItem.setMenuListener(menuListener);
        recentItem.setMenuListener(menuListener);
        
        // All three rows start hidden. Within this class only loadDownloadItems shows a row, so
        // the other two depend on their callbacks.
        likeItem.setVisibility(View.GONE);
        downloadItem.setVisibility(View.GONE);
        recentItem.setVisibility(View.GONE);
        
        itemsRoot.addView(likeItem);
        itemsRoot.addView(downloadItem);
        itemsRoot.addView(recentItem);
        
        loadAll();
		// Registered after the first load; every AckEvent reloads the recent lists, and onDestroy()
		// unregisters first.
		EventBus.getDefault().register(eventListener);
    }

	/**
	 * The download row is read from the cache at once, while the other two are requests whose
	 * results arrive later through their callbacks.
	 */
	final void loadAll()
	{
		loadDownloadItems();
        loadRecentMedias();
        loadRecentPlays();
	}

	final void loadRecentMedias()
	{
		long userId = UserSession.getCurrentToyId();
		// Loads are skipped for toy id 0, so without a chosen toy those rows stay empty.
		if(userId != 0)
		{
			// Asks for page 1 with a page size of 3.
			ToyApi.ItemApi.getToyRanking(userId, 1, 3, new CollectMediasCallback(this));
		}
	}
	private void loadFavorites()
	{
		long userId = UserSession.getCurrentToyId();
		if(userId != 0)
			ToyApi.FriendApi.listFriendRecords(userId, new SquareAlbumsCallback(this));
	}
	
    private void loadDownloadItems()
    {
    	// The callback is stored in MessageCache.uiListener before the read, replacing whatever
    	// listener was set there before, so the cache can reach this newest callback later.
    	LocalMediasCallback callback = new LocalMediasCallback(this);
    	MessageCache.getInstance().uiListener = callback;
    	ArrayList<MsgEntity.DownloadMedia> downes = MessageCache.getInstance().getPageList();
    	// A null or empty list hides likeItem. Otherwise each DownloadMedia is converted to a
    	// MediaItem and the row is shown; for example, two cached downloads give a row with two
    	// entities.
    	if(downes != null && downes.size() > 0)
    	{
    		List<MediaItem> entities = new ArrayList<MediaItem>();
    		for (MsgEntity.DownloadMedia downloadMedia : downes) {
    			entities.add(SquareCommon3Item.convertDownloadMediaToEntity(downloadMedia));
			}
    		likeItem.setEntities(entities);
    		likeItem.setVisibility(View.VISIBLE);
    	}
    	else
    		likeItem.setVisibility(View.GONE);
    }
    
    final void loadRecentPlays()
    {
    	long userId = UserSession.getCurrentToyId();
    	if(userId != 0)
    	{
    		ToyApi.ItemApi.listToyTags(userId, new RecentPlayListCallback(this));
    	}
    }
    
    /**
     * One listener instance serves all three rows. It is created when the fragment is constructed,
     * before initView and initData run.
     */
    private SquareCommon3Item.TypeClickListener moreClickListener = new SquareNavigationListener(this);
	// more menu
	private MediaItemActionHandler menuListener;
	
	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy(), so no AckEvent reaches the reload methods while
		// the base class tears down.
		EventBus.getDefault().unregister(eventListener);
		super.onDestroy();
	}
	
	private BusEventListener.MainThreadListener eventListener = new BusEventListener.MainThreadListener<Events.AckEvent>()
	{
		@Override
		public void onEventMainThread(Events.AckEvent event) {
			// The download row is not reloaded here; only the two network-backed rows are
			// requested again.
			loadRecentMedias();
			loadRecentPlays();
		}
	};
	
	@Override
	public void onPageSelected(boolean visible) {
		// Leaving this page stops any voice playback; becoming visible does nothing.
		if(!visible)
			VoicePlayer.stop();
		
	}
}
