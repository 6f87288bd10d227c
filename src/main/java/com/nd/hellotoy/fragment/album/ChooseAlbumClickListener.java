/*
 * Passes the selected local media on to album selection. A click reads the fragment's selected
 * paths and either shows a hint that nothing is chosen or opens FragChooseAlbum with those paths
 * as arguments.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.fragment.square.FragChooseAlbum;

import java.util.List;

class ChooseAlbumClickListener implements View.OnClickListener {
    final FragUploadMedia fragment;

    ChooseAlbumClickListener(FragUploadMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List pathList = fragment.getSelectedMedia();
        // With an empty selection no fragment is started; only the hint toast appears.
        if (pathList.size() <= 0) {
            DimenUtils.showToast("您还没有选择任何文件哦");
        } else {
            fragment.startFragment(FragChooseAlbum.class, FragChooseAlbum.createArgsForUploads(pathList));
        }
    }
}
