/*
 * Finishes cancelling the collection of an uploaded media item, hiding the loading dialog and
 * showing a toast in both outcomes.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

class RemoveCollectCallback2 extends ResultAdapter<String>
{
    final FragUserUploadMediaList fragment;
    final MsgEntity.DownloadMedia item;

    RemoveCollectCallback2(FragUserUploadMediaList fraguseruploadmedialist, MsgEntity.DownloadMedia downloadmedia)
    {
        super();
        fragment = fraguseruploadmedialist;
        item = downloadmedia;
    }

    @Override
    public void onErrorCode(int i)
    {
        fragment.loadingHelper.dismissIfShowing();
        DimenUtils.showToast(R.string.remove_fail);
    }

    @Override
    public void onSuccess(String s)
    {
        fragment.loadingHelper.dismissIfShowing();
        DimenUtils.showToast(R.string.remove_suc);
        // The id string leaves mediaNames (for example "42" for mediaId 42), so the next toggle
        // collects the item again. MessageCache drops the same id under the album type, undoing
        // what CollectMediaCallback added.
        fragment.mediaNames.remove((new StringBuilder()).append("").append(item.mediaId).toString());
        MessageCache.getInstance().onPageRemoved(fragment.albumType, item.mediaId);
        fragment.adapter.notifyDataSetChanged();
    }
}
