/*
 * Carries out the play, download and more-menu actions from CommonMediaItemView rows for a host
 * activity and an optional fragment. Play and download first require a bound toy. Download also
 * refuses items already at status 2. When the host is a FragMediaListPage, it asks DownloadHelper
 * whether the page's current count needs a confirmation prompt. Requests go through ToyApi with
 * callback objects that keep this handler and read its activity, fragment and listener fields.
 */
package com.nd.hellotoy.fragment.local;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.hellotoy.view.pop.PopMusicAction;
import com.nd.toy.api.ToyApi;

/**
 * 负责处理收藏,播放,下载等相关操作
 */
public class MediaItemActionHandler implements CommonMediaItemView.MenuListener
{
    public BaseFragmentActivity activity;
    /**
     * Optional; MediaDownloadCallback runs it after a successful push. It is null when the
     * two-argument constructor is used.
     */
    CommonMediaItemView.ItemActionCallback listener;
    public BaseFragment fragment;

    public MediaItemActionHandler(BaseFragmentActivity act, BaseFragment frag)
    {
        this(act, null, frag);

    }


    public MediaItemActionHandler(BaseFragmentActivity act, CommonMediaItemView.ItemActionCallback listener, BaseFragment frag)
    {
        activity = act;
        this.listener = listener;
        fragment = frag;
    }


    @Override
    public void onPlay(MediaItem item)
    {
        // A toy id of 0 means no toy is bound, so play and download are refused with a toast.
        if (UserSession.getCurrentToyId() == 0)
        {
            DimenUtils.showToast(R.string.no_toy);
        }
        else
        {
            ToyMediaActions.playTrack(activity, item.mediaId, item.mediaType);
        }
    }


    @Override
    public void onDownload(MediaItem item)
    {
        if (UserSession.getCurrentToyId() == 0)
        {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }

        if (item.downloadStatus == 2)
        {
            DimenUtils.showToast(R.string.already_in_download_hint);
            return;
        }

        // Hosts that are not list pages never trigger the prompt, so the download goes ahead at
        // once.
        boolean needConfirm = false;
        if (fragment != null && fragment instanceof FragMediaListPage)
        {
            int count = ((FragMediaListPage) fragment).getPageCount();
            needConfirm = DownloadHelper.needConfirm(count);
        }
        if (needConfirm)
        {
            DownloadHelper.confirmDownload(activity, new DownloadConfirmCallback(this, item));
        }
        else
        {
            downloadMedia(item);
        }
    }


    final void downloadMedia(MediaItem item)
    {
        // Items without an album are pushed with album id 0.
        long albumId = (item.album == null ? 0 : item.album.albumId);
        ToyApi.ItemApi.pushToy(UserSession.getCurrentToyId(), albumId, item.mediaId, new MediaDownloadCallback(this, item));
    }


    @Override
    public void onMore(MediaItem item)
    {
        // The more menu opens only for items whose status is neither 0 (not downloaded) nor 2 (in
        // progress).
        if (item.downloadStatus == 0)
        {
            DimenUtils.showToast(R.string.not_downloaded_yet);
            return;
        }
        else if (item.downloadStatus == 2)
        {
            DimenUtils.showToast(R.string.already_in_download_hint);
            return;
        }

        PopMusicAction dialog = new PopMusicAction(activity, item.name, new MediaTrackActionCallback(this, item));
        // The dialog's liked state depends on whether MessageCache holds the item's mediaId.
        boolean contain = MessageCache.getInstance().containsId(item.mediaId);
        dialog.setIsAlreadyLike(contain);
        dialog.show();
    }


    public void playAlbum(long albumId, final long trackId, final int trackType)
    {
        // AlbumPlayCallback hides this loading indicator on both success and error.
        activity.showLoadingById(R.string.wait_hint);
        ToyApi.ItemApi.getToyCount(albumId, trackId, trackType, new AlbumPlayCallback(this));
    }


    /**
     * Shows the loading indicator and sends the current toy id and the track to updateToyStatus;
     * AddToDownloadCallback handles the reply.
     */
    protected void requestMediaInfo(long trackId)
    {
        activity.showLoadingById(R.string.wait_hint);
        ToyApi.ItemApi.updateToyStatus(UserSession.getCurrentToyId(), trackId, new AddToDownloadCallback(this));
    }

}
