package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.fragment.local.FragBaseMediaList;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

import java.util.List;

/**
 * Recent plays of the current toy in one request; paging is off, so the list is never pulled.
 */
public class FragRecentPlay extends FragBaseMediaList
{
	@Override
	public void setupTitleBar(CustomTitleView titleBar)
	{
		titleBar.setTitle(R.string.square_common_recent_play);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
	}
    
	@Override
    public void loadData() {
		showLoading("正在加载..");
		showLoading();
		ToyApi.ItemApi.listToyTags(UserSession.getCurrentToyId(), new RecentPlayCallback(this));
	}
	
    void fetchMediaDetails(List<MediaItem> albumItems)
    {
    	long userId = UserSession.getCurrentToyId();
    	// No request without a chosen toy or with an empty list; an empty mediaIds array would
    	// be sent otherwise.
    	if(userId == 0L)
    		return;
    	int size = albumItems.size();
    	if(size == 0)
    	{
    		return;
    	}
    	long[] mediaIds = new long[size];
    	for (int i = 0; i < size; i++) {
			// mediaIds keeps the order of albumItems, so index i in a reply matches albumItems[i].
			mediaIds[i] = albumItems.get(i).mediaId;
		}
    	ToyApi.ItemApi.queryToysWithLimit(UserSession.getCurrentToyId(), mediaIds, 0L, new MediaDownloadStatusCallback(this, albumItems));
    }
}
