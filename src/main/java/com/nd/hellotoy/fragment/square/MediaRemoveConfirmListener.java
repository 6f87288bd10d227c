package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.view.MenuDialog;
import com.cy.widgetlibrary.view.MenuOption;
import com.nd.toy.api.MsgEntity;

/**
 * Only menu option 0 confirms removal.
 */
class MediaRemoveConfirmListener implements MenuDialog.OnMenuClickListener {

    final FragCustomAlbumMediaList list;
    final MsgEntity.DownloadMedia entry;

    MediaRemoveConfirmListener(FragCustomAlbumMediaList list, MsgEntity.DownloadMedia entry) {
        this.list = list;
        this.entry = entry;
    }

    @Override
    public void onMenuClick(MenuOption option) {
        if (option.getIndex() == 0) {
            list.removeMediaFromAlbum(entry);
        }
    }
}
