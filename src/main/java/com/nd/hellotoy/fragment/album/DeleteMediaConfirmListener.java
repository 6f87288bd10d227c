package com.nd.hellotoy.fragment.album;

import com.cy.widgetlibrary.view.MenuPopup;
import com.cy.widgetlibrary.view.MenuPopupItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.FriendApi;

/**
 * Confirm menu for deleting a media item; only the first entry acts.
 */
class DeleteMediaConfirmListener
    implements MenuPopup.OnItemSelectedListener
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
    public void onItemSelected(MenuPopupItem menuitem)
    {
        // Other indexes, such as cancel, do nothing.
        if (menuitem.getIndex() == 0)
        {
            fragment.showLoading("\u6B63\u5728\u5220\u9664..");
            FriendApi.getFriendInfo(item.id, new DeleteMediaCallback(this));
        }
    }
}
