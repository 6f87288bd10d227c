package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.view.MenuPopup;
import com.cy.widgetlibrary.view.MenuPopupItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ActivityApi;

/**
 * Handles the confirm menu for deleting an album; only the first menu entry acts.
 */
class DeleteAlbumConfirmListener
    implements MenuPopup.OnItemSelectedListener
{
    final MsgEntity.AlbumInfo album;
    final FragUserDefineAlbumList fragment;

    DeleteAlbumConfirmListener(FragUserDefineAlbumList fraguserdefinealbumlist, MsgEntity.AlbumInfo albuminfo)
    {
        super();
        fragment = fraguserdefinealbumlist;
        album = albuminfo;
    }

    @Override
    public void onItemSelected(MenuPopupItem item)
    {
        // Any other index, such as cancel, does nothing.
        if (item.getIndex() == 0)
        {
            fragment.showLoading("\u6B63\u5728\u5220\u9664..");
            ActivityApi.getActivityDetail(album.id, new DeleteAlbumCallback(this));
        }
    }
}
