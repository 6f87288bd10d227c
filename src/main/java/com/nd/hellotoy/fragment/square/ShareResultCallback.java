/*
 * Handles the result of sharing an album. On success it toasts, updates the album's source on the
 * media list, changes the share view's text and removes its drawables, then posts a LoadEvent on
 * the default EventBus. On failure it only shows a toast.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.event.Events;
import com.nd.toy.api.album.request.UpdateAlbum;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import de.greenrobot.event.EventBus;

class ShareResultCallback implements AsyncCallback {

    final ShareDescriptionInputListener parent;

    ShareResultCallback(ShareDescriptionInputListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        DimenUtils.showToast("分享成功");
        // 分享成功
        parent.list.albumInfo.source = UpdateAlbum.SOURCE_PRIVATE;
        parent.list.shareView.setText("已分享");
        parent.list.shareView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        EventBus.getDefault().post(new Events.LoadEvent());
    }

    @Override
    public void onFailure(int i, String s) {
        DimenUtils.showToast("分享失败");
    }
}
