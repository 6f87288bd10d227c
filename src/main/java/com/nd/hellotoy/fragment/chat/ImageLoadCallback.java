/*
 * Callback for a collect-list row's avatar lookup. A returned URL is displayed in the row's
 * ImageView and the adapter is refreshed. An error puts the adapter's default avatar in that view.
 */
package com.nd.hellotoy.fragment.chat;

import android.widget.ImageView;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.toy.api.ResultAdapter;

class ImageLoadCallback extends ResultAdapter<String> {
    final FragCollectItem.CollectAdapter adapter;
    final ImageView imageView;

    ImageLoadCallback(FragCollectItem.CollectAdapter collectAdapter, ImageView view) {
        adapter = collectAdapter;
        imageView = view;
    }

    @Override
    public void onSuccess(String url) {
        ImageLoaderUtils.getInstance().displayImage(url, imageView);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCode(int errCode) {
        imageView.setImageDrawable(adapter.defaultAvatar);
    }
}
