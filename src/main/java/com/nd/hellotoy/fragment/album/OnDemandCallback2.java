/*
 * Reports the result of asking the device to play one uploaded media item. The loading dialog is
 * hidden first in both outcomes.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;
import com.cy.widgetlibrary.utils.DimenUtils;

class OnDemandCallback2 extends ResultAdapter<String>
{
    final FragUserUploadMediaList fragment;
    final MsgEntity.DownloadMedia item;
    final int position;

    OnDemandCallback2(FragUserUploadMediaList fraguseruploadmedialist, int i, MsgEntity.DownloadMedia downloadmedia)
    {
        super();
        fragment = fraguseruploadmedialist;
        position = i;
        item = downloadmedia;
    }

    @Override
    public void onErrorCode(int i)
    {
        fragment.loadingHelper.dismissIfShowing();
        // Codes 6001 and 2111 show device_offline. Codes 2126 and 2127 go to
        // ErrorMessages.showError. Any other code, such as 500, shows OnDemandFail.
        if (i == 6001 || i == 2111)
        {
            DimenUtils.showToast(R.string.device_offline);
        } else
        {
            if (i != 2126 && i != 2127)
            {
                DimenUtils.showToast(R.string.OnDemandFail);
                return;
            }
            ErrorMessages.showError(i);
            return;
        }
    }

    @Override
    public void onSuccess(String s)
    {
        fragment.loadingHelper.dismissIfShowing();
        DimenUtils.showToast(R.string.OnDemandSuccessful);
        // On success the row at the stored position is marked as selected, and StatusCache records
        // the media id.
        fragment.adapter.setSelectedPosition(position);
        StatusCache.getInstance().setTime(item.mediaId);
    }
}
