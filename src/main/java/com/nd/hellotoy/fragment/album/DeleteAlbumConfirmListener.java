/*
 * Reacts to the album popup menu. The item with id 0 shows a loading message and sends a request
 * with the chosen album's id, and DeleteAlbumCallback handles the result.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ActivityApi;

class DeleteAlbumConfirmListener
    implements PopupMenuWindow.OnItemClickListener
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
    public void onItemClick(PopupMenuItem item)
    {
        // Every other menu id is ignored here.
        if (item.getId() == 0)
        {
            fragment.showLoading("\u6B63\u5728\u5220\u9664..");
            ActivityApi.getActivityDetail(album.albumId, new DeleteAlbumCallback(this));
        }
    }
}
