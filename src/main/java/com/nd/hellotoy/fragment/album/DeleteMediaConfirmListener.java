/*
 * Reacts to the media popup menu of the upload list. The item with id 0 shows a loading message
 * and sends a request with the chosen media's id, and DeleteMediaCallback handles the result.
 */
package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.view.PopupMenuWindow;
import com.cy.widgetlibrary.view.PopupMenuItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.FriendApi;

class DeleteMediaConfirmListener
    implements PopupMenuWindow.OnItemClickListener
{
    final FragUserUploadMediaList fragment;
    final MsgEntity.DownloadMedia item;

    DeleteMediaConfirmListener(FragUserUploadMediaList fraguseruploadmedialist, MsgEntity.DownloadMedia downloadmedia)
    {
        super();
        fragment = fraguseruploadmedialist;
        item = downloadmedia;
    }

    @Override
    public void onItemClick(PopupMenuItem menuitem)
    {
        // Other menu ids do nothing.
        if (menuitem.getId() == 0)
        {
            fragment.showLoading("\u6B63\u5728\u5220\u9664..");
            FriendApi.getFriendInfo(item.mediaId, new DeleteMediaCallback(this));
        }
    }
}
