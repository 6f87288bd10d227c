/*
 * Play-all button on the collect screen. When the list is not empty, it resets the mode cursor to
 * 0 and posts the fragment's refreshRunnable after 100 ms.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.base.ResourceUtils;

class PlayClickListener implements View.OnClickListener {
    final FragCollectItem collectFragment;

    PlayClickListener(FragCollectItem item) {
        collectFragment = item;
    }

    @Override
    public void onClick(View view) {
        if (collectFragment.mailItems.size() != 0) {
            collectFragment.mode = 0;
            ResourceUtils.postDelayed(collectFragment.refreshRunnable, 100L);
        }
    }
}
