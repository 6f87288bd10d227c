/*
 * Lists the current toy's downloading media in pages of 20, with pull-to-refresh from both ends.
 * Selecting the page reloads from page 1, at most once per second. A bus listener registered in
 * setupTitleBar removes an item whose mediaId matches an event, and it is unregistered in
 * onDestroy.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.fragment.local.FragBaseMediaList;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

import de.greenrobot.event.EventBus;

public class FragDownloadingMedias extends FragBaseMediaList implements FragMusicSquare.SquareStateListener{

	/**
	 * setTitleVisible(false) must be called before setupTitleBar runs, since only then is the flag
	 * read.
	 */
	private boolean titleVisible = true;
	BusEventListener.MainThreadListener mediaRemovedListener = new MediaRemovedListener(this);

    @Override
    public void setupTitleBar(CustomTitleView titleView) {
        titleView.setTitle(R.string.downloading);
        if (!this.titleVisible) {
            titleView.setVisibility(View.GONE);
        }

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Registered during title setup and removed in onDestroy(). Both calls must remain paired.
        EventBus.getDefault().register(mediaRemovedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mediaRemovedListener);
    }

    @Override
    public void refreshData() {
        // Resets to page 1 so the next load starts from the first page.
        page = 1;
        loadData();
    }

    public void setTitleVisible(boolean hasTitle) {
        this.titleVisible = hasTitle;
    }

    @Override
    public void loadData() {
        long userId = UserSession.getCurrentToyId();
        // With no toy selected, only the refresh spinner is stopped and no request is sent.
        if (userId == 0) {
            listView.onRefreshComplete();
            return;
        }

        showLoading();
        ToyApi.ItemApi.getToyRankingByDay(userId, page, 20, new DownloadingMediasCallback(this));
    }

    private long lastRefreshTime = 0;

    @Override
    public void onPageSelected(boolean isVisible) {
        if (isVisible) {
            long now = System.currentTimeMillis();
            // Same 1000 ms throttle as the download page: lastRefreshTime changes only when a
            // refresh actually runs.
            if (now - lastRefreshTime > 1000) {
                lastRefreshTime = now;
                refreshData();
            }
        }
    }
}
