/*
 * Finishes a collect request for one uploaded media item. The loading dialog is hidden in both
 * outcomes, and a toast reports the result.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

class CollectMediaCallback extends ResultAdapter<String>
{
    final FragUserUploadMediaList fragment;
    final MsgEntity.DownloadMedia item;

    CollectMediaCallback(FragUserUploadMediaList fraguseruploadmedialist, MsgEntity.DownloadMedia downloadmedia)
    {
        super();
        fragment = fraguseruploadmedialist;
        item = downloadmedia;
    }

    @Override
    public void onErrorCode(int i)
    {
        fragment.loadingHelper.dismissIfShowing();
        DimenUtils.showToast(R.string.collect_fail);
    }

    @Override
    public void onSuccess(String s)
    {
        fragment.loadingHelper.dismissIfShowing();
        DimenUtils.showToast(R.string.CollectionOfSuccess);
        // mediaNames holds media ids as strings, so id 42 is stored as "42". CollectToggleListener
        // checks the same form to choose between collect and cancel.
        fragment.mediaNames.add((new StringBuilder()).append("").append(item.mediaId).toString());
        // The item is also added to the shared MessageCache under the fragment's album type before
        // the adapter redraws.
        MessageCache.getInstance().onPageAdded(fragment.albumType, item);
        fragment.adapter.notifyDataSetChanged();
    }
}
