/*
 * Applies one page of favourites from the server to FragVoiceCollect. A non-empty result shows the
 * list, recomputes the page count, records the returned page and appends its entries. A null or
 * zero-count result shows the empty view instead, and both paths end the pull-to-refresh.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class FavListCallback extends ResultAdapter<MsgEntity.FavList> {
   final FragVoiceCollect fragment;

   FavListCallback(FragVoiceCollect fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSuccess(MsgEntity.FavList favList) {
      if(favList != null && favList.count != 0) {
         if(this.fragment.emptyView.isShown()) {
            this.fragment.emptyView.setVisibility(8);
         }

         this.fragment.listView.setVisibility(0);
         // Pages hold ten entries: a count of 25 gives 2 + 1 = 3 pages, 30 gives 3 + 0 = 3, and 7
         // gives 0 + 1 = 1.
         byte extraPage;
         if(favList.count > 10) {
            if(favList.count % 10 != 0) {
               extraPage = 1;
            } else {
               extraPage = 0;
            }
         } else {
            extraPage = 1;
         }

         this.fragment.maxPage = favList.count / 10 + extraPage;
         this.fragment.currentPage = favList.page;
         // pageSize holds the page after the one just received; RefreshListener passes it to
         // loadData on the next pull.
         this.fragment.pageSize = this.fragment.currentPage + 1;
         // A null favs array still updates the page state, but nothing is appended.
         if(favList.favs != null) {
            this.fragment.mailList.addAll(favList.favs);
            this.fragment.adapter.notifyDataSetChanged();
         }
      } else {
         this.fragment.listView.setVisibility(8);
         this.fragment.emptyView.setVisibility(0);
      }

      this.fragment.listView.onRefreshComplete();
   }

   @Override
   public void onErrorCode(int code) {
      // An error shows a toast and ends the refresh; the list view's f() is not called on this path.
      ToastUtil.showMessage("query fav mail  error code =" + code);
      this.fragment.listView.onRefreshComplete();
   }
}
