/*
 * Finishes album creation for FragCreateAlbumDetail. On success it stores the new album id, closes
 * the FragChooseAlbum and FragUploadMedia fragments on the activity stack, marks the upload done,
 * posts a LoadEvent on the default EventBus and leaves the screen. On failure it clears uploading,
 * so the fragment's click listeners accept input again.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.album.FragUploadMedia;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

import de.greenrobot.event.EventBus;

class AlbumCreateResultCallback extends ResultAdapter<Long> {

    final FragCreateAlbumDetail fragment;

    AlbumCreateResultCallback(FragCreateAlbumDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Long albumId) {
        fragment.hideLoading();
        fragment.albumId = albumId;
        ActivityStack.getInstance().finishFragment(FragChooseAlbum.class);
        ActivityStack.getInstance().finishFragment(FragUploadMedia.class);

        // uploadDone must be set before goBack(), so the back click handler lets it through even
        // while uploading is still true.
        fragment.uploadDone = true;
        fragment.saveButton.setText("完成");
        DimenUtils.showToast("创建成功");
        // 创建成功
        EventBus.getDefault().post(new Events.LoadEvent());
        fragment.goBack();
    }

    @Override
    public void onErrorCode(int code) {
        fragment.uploading = false;
        fragment.hideLoading();
        // Error code 2119 gets its own toast text; every other code falls back to the
        // create_album_fail string resource.
        if (code == 2119) {
            DimenUtils.showToast("歌单名已存在，请重新设置歌单名");
        } else {
            ToastUtil.showMessageRes(R.string.create_album_fail);
        }
    }
}
