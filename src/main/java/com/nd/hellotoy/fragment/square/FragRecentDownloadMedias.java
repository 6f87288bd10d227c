package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.local.FragBaseMediaList;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

/**
 * Recently downloaded media, 20 per page, for the current toy; entries drop out when a
 * LongRange event names their media id.
 */
public class FragRecentDownloadMedias extends FragBaseMediaList
{
	private boolean showBack = true;
	
    @Override
    public void setupTitleBar(CustomTitleView titleBar)
    {
    	titleBar.setTitle(R.string.track);
    	// Hidden when embedded as a pager tab, where the parent draws the title.
    	if(!showBack)
    	{
    		titleBar.setVisibility(View.GONE);
    	}
    	listView.setMode(PullToRefreshBase.Mode.BOTH);
    	// Registered with the title bar setup and unregistered in onDestroy().
    	EventBus.getDefault().register(eventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventListener);
    }
    
    public void setShowBack(boolean show)
    {
    	showBack = show;
    }
    
	@Override
	public void refreshData()
	{
		page = 1;
		loadData();
	}

	@Override
	public void loadData()
	{
    	long userId = UserSession.getCurrentToyId();
    	// Toy id 0 means no toy is chosen: the pull-to-refresh state is ended and no request
    	// is sent.
    	if(userId == 0L)
    	{
    		listView.onRefreshComplete();
    		return;
    	}
		showLoading();
		ToyApi.ItemApi.getToyRanking(userId, page, 20, new RecentDownloadMediasCallback(this));
	}
	
    BusEventListener.MainThreadListener<FragMediaListPage.LongRange> eventListener = new BusEventListener.MainThreadListener<FragMediaListPage.LongRange>()
    {
        @Override
        public void onEventMainThread(FragMediaListPage.LongRange event) {
            for (int i = 0; i < items.size(); i++) {
                // Removes only the first item whose mediaId equals event.low, then stops.
                if(items.get(i).mediaId == event.low)
                {
                    items.remove(i);
                    refreshList();
                    break;
                }
            }
        }
    };
}
