/*
 * Toggles collection of an uploaded media item when a child view of its row is clicked.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.toy.api.MsgEntity;

class CollectToggleListener
    implements ItemListAdapter.OnItemChildClickListener
{
    final FragUserUploadMediaList fragment;

    CollectToggleListener(FragUserUploadMediaList fraguseruploadmedialist)
    {
        super();
        fragment = fraguseruploadmedialist;
    }

    @Override
    public void onItemChildClick(View view, View view1, Integer integer, Object obj)
    {
        MsgEntity.DownloadMedia downloadmedia = (MsgEntity.DownloadMedia)obj;
        // Membership is tested on the string form of the id, so mediaId 42 is checked as "42". If
        // the id is present the item is already collected and the tap cancels it. If it is absent
        // the tap collects it. CollectMediaCallback and RemoveCollectCallback2 keep mediaNames in
        // step with these calls.
        if (fragment.mediaNames.contains((new StringBuilder()).append("").append(downloadmedia.mediaId).toString()))
        {
            FragUserUploadMediaList.callCancelCollect(fragment, downloadmedia);
            return;
        } else
        {
            FragUserUploadMediaList.callCollectMedia(fragment, downloadmedia);
            return;
        }
    }
}
