/*
 * Handles the reply to deleting a media item from the toy. Success hides the loading indicator,
 * shows a toast, marks the media as not downloaded, tells the media of the change and posts a
 * FragMediaListPage.LongRange event on EventBus. Failure hides the loading indicator and shows a
 * toast chosen by code.
 */
package com.nd.hellotoy.bs.process;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.request.DeleteMediaApi;

final class DeleteMediaCallback extends ProgressCallback<DeleteMediaApi.DeleteMediaResult> {
    final BaseFragmentActivity activity;
    final MediaItem media;

    DeleteMediaCallback(BaseFragmentActivity activity, MediaItem media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onSuccess(DeleteMediaApi.DeleteMediaResult deleteMediaResult) {
        // The activity may be null; the toast, the media update and the event still happen.
        if (activity != null) {
            activity.hideLoading();
        }

        DimenUtils.showToast("媒体已在玩具上删除");
        media.downloadStatus = 0;
        media.onDownloadStatusChange(media.downloadStatus);

        // The album id stays 0 when the media has no album, so the event always gets a value; e.g.
        // media 9 without an album posts (9, 0).
        long albumId = 0;
        if (media.album != null) {
            albumId = media.album.albumId;
        }

        de.greenrobot.event.EventBus.getDefault().post(new FragMediaListPage.LongRange(media.mediaId, albumId));
    }

    @Override
    public void onFailure(int code, String message) {
        if (activity != null) {
            activity.hideLoading();
        }

        // Code 2111 gets its own message; every other code gets the generic failure text.
        if (code == 2111) {
            DimenUtils.showToast("玩具不在线，无法删除");
        } else {
            DimenUtils.showToast("删除失败");
        }
    }
}
