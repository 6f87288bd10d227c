/*
 * Handles a choice in the popup menu shown for one song. Only the option with id 0 calls
 * removeMediaFromAlbum with that song; other options are ignored.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.nd.toy.api.MsgEntity;

class MediaRemoveConfirmListener implements PopupMenuWindow.OnItemClickListener {

    final FragCustomAlbumMediaList list;
    final MsgEntity.DownloadMedia entry;

    MediaRemoveConfirmListener(FragCustomAlbumMediaList list, MsgEntity.DownloadMedia entry) {
        this.list = list;
        this.entry = entry;
    }

    @Override
    public void onItemClick(PopupMenuItem option) {
        if (option.getId() == 0) {
            list.removeMediaFromAlbum(entry);
        }
    }
}
