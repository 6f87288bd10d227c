/*
 * Reacts to the play, download and more buttons of a media row. Play asks the server to play the
 * item on the current toy. Download submits the item to the toy, after a confirmation when one is
 * needed. More opens an action popup that MediaActionListener handles. OnDemandCallback,
 * DownloadStatusCallback and MediaActionListener all read the activity and itemListener fields.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.entity.AlbumMediaItem;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.ximalaya.util.MediaConverter;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.hellotoy.view.pop.PopMusicAction;
import com.nd.toy.api.ToyApi.ItemApi;
import com.nd.toy.api.ToyApi.StoryApi;

public class MediaItemActionHandler implements CommonMediaItemView.MenuListener {

    /**
     * Context for toasts, loading dialogs, popups and page switches, shared with the helper
     * callbacks.
     */
    BaseFragmentActivity activity;
    /**
     * May be null; DownloadStatusCallback skips it in that case.
     */
    CommonMediaItemView.ItemActionCallback itemListener;
    /**
     * Used only to decide whether a download needs confirmation, and only a FragMediaListPage
     * supplies the page count for that check.
     */
    private BaseFragment fragment;

    public MediaItemActionHandler(BaseFragmentActivity baseFragmentActivity, BaseFragment fragment) {
        this(baseFragmentActivity, null, fragment);
    }

    public MediaItemActionHandler(BaseFragmentActivity baseFragmentActivity,
                                  CommonMediaItemView.ItemActionCallback listener, BaseFragment fragment) {
        activity = baseFragmentActivity;
        itemListener = listener;
        this.fragment = fragment;
    }

    @Override
    public void onPlay(MediaItem entity) {
        // A current toy id of 0 means no toy is bound, so no request is sent.
        if (UserSession.getCurrentToyId() == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        // OnDemandCallback closes this loading dialog on both its success path and its error-code
        // path.
        activity.showLoadingById(R.string.wait_hint);
        ItemApi.getToyRecords(UserSession.getCurrentToyId(), entity.mediaId, entity.mediaType, new OnDemandCallback(this));
    }

    @Override
    public void onDownload(MediaItem entity) {
        if (UserSession.getCurrentToyId() == 0) {
            DimenUtils.showToast(R.string.no_toy);
        } else if (entity.downloadStatus == 2) {
            DimenUtils.showToast(R.string.already_in_download_hint);
        } else {
            boolean isDirect = true;
            if (fragment != null) {
                if (fragment instanceof FragMediaListPage) {
                    int count = ((FragMediaListPage) fragment).getPageCount();
                    // ask the user first; the download starts from the confirm callback
                    if (DownloadHelper.needConfirm(count)) {
                        isDirect = false;
                        DownloadHelper.confirmDownload(activity, new
                                PermissionRetryCallback(this, entity));
                    }
                }
            }
            if (isDirect) {
                requestDownload(entity);
            }
        }
    }

    final void requestDownload(MediaItem entity) {
        // The cast requires an AlbumMediaItem. The item is converted together with its album and
        // the current toy id before it is submitted.
        AlbumMediaItem albumItem = (AlbumMediaItem) entity;
        StoryApi.submitStory(MediaConverter.toMediaItemFromThird(UserSession.getCurrentToyId(), albumItem.album, albumItem),
                new DownloadStatusCallback(this, entity));
    }

    @Override
    public void onMore(MediaItem entity) {
        // The popup opens only when downloadStatus is neither 0 nor 2; those two values each show
        // their own toast instead.
        if (entity.downloadStatus == 0) {
            DimenUtils.showToast(R.string.not_downloaded_yet);
        } else if (entity.downloadStatus == 2) {
            DimenUtils.showToast(R.string.already_in_download_hint);
        } else {
            PopMusicAction action = new PopMusicAction(
                    activity, entity.name, new
                    MediaActionListener(this, entity));
            // The like state comes from MessageCache, so the popup shows whether this id is
            // cached.
            action.setIsAlreadyLike(MessageCache.getInstance().containsId(entity.mediaId));
            action.show();
        }
    }

}
