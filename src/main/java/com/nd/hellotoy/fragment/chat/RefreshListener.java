/*
 * On a pull-to-refresh of the favourites list, loads the page held in pageSize, which
 * FavListCallback sets to one past the last page received.
 */
package com.nd.hellotoy.fragment.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
   final FragVoiceCollect fragment;

   RefreshListener(FragVoiceCollect fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh(PullToRefreshBase<ListView> refreshView) {
      this.fragment.loadData(this.fragment.pageSize);
   }
}
