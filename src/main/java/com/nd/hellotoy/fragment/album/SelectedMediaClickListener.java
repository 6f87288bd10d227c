/*
 * Click handler that adds the items selected in the lost-media list or, when nothing is selected,
 * shows a toast instead.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.base.ResourceUtils;
import com.cy.widgetlibrary.utils.DimenUtils;

import java.util.List;

class SelectedMediaClickListener implements View.OnClickListener {
    final FragLostedMedia media;

    SelectedMediaClickListener(FragLostedMedia media) {
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        List list = media.getSelectedItems();
        if (list.size() <= 0) {
            DimenUtils.showToast("您还没有选择任何文件哦");
            // Posted 500 ms later via HideLoadingTask to end the list's refresh state.
            ResourceUtils.postDelayed(new HideLoadingTask(this), 500L);
        } else {
            media.addSelectedMedia(list);
        }
    }

}
