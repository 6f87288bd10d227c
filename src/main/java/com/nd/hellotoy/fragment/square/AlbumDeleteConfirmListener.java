/*
 * Reacts to a choice in the popup menu for one album entry. Only the option with id 0 proceeds: it
 * shows a loading view and calls ToyApi.ActivityApi.getActivityDetail with the album id and an
 * AlbumDeleteCallback that finishes the removal.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

class AlbumDeleteConfirmListener implements PopupMenuWindow.OnItemClickListener {

    final FragCustomAlbumList list;
    final MsgEntity.AlbumInfo entry;

    AlbumDeleteConfirmListener(FragCustomAlbumList list, MsgEntity.AlbumInfo entry) {
        this.list = list;
        this.entry = entry;
    }

    @Override
    public void onItemClick(PopupMenuItem option) {
        if (option.getId() == 0) {
            list.showLoading("正在删除..");
            ToyApi.ActivityApi.getActivityDetail(entry.albumId, new AlbumDeleteCallback(this));
        }
    }
}
