/*
 * Collects a search result by wrapping the tapped row's entry in the fragment's results as
 * DownloadMedia and passing it to the fragment's collect call.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.toy.api.MsgEntity;

class CollectMediaClickListener implements View.OnClickListener {
    final FragSearchMedia fragment;

    CollectMediaClickListener(FragSearchMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped, so one burst of clicks sends only one request.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        // The view's tag must be an Integer row index into results.
        int position = (Integer) view.getTag();
        MsgEntity.MediaDetail detail = fragment.results.get(position);
        MsgEntity.DownloadMedia downloadMedia = new MsgEntity.DownloadMedia(detail);
        fragment.collectMedia(downloadMedia);
    }
}
