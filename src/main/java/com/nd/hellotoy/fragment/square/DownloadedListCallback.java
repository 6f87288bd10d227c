/*
 * Receives pages of downloaded albums for FragAlbumDownloaded and keeps its list, page counter and
 * empty-view text in step. DownloadedRefreshListener resets page to 1 on a pull-down and reads
 * hasMore on a pull-up.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.MediaPageRequest;
import com.cy.widgetlibrary.utils.DimenUtils;

import java.util.List;

class DownloadedListCallback implements MediaPageRequest.MediaPageListener {

    final FragAlbumDownloaded downloaded;

    DownloadedListCallback(FragAlbumDownloaded downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public void onSuccess(List<MsgEntity.AlbumDownload> newItems) {
        downloaded.hideLoading();
        // On page 1 the old list is cleared before new items are added, so a pull-down replaces
        // the content instead of appending the same albums again.
        if (downloaded.page == 1) {
            downloaded.albums.clear();
            downloaded.adapter.notifyDataSetChanged();
        }
        // An empty result sets hasMore to false; the no_more_data toast is skipped on page 1.
        if (newItems == null || newItems.size() == 0) {
            if (downloaded.page != 1) {
                DimenUtils.showToast(R.string.no_more_data);
            }
            downloaded.hasMore = false;
        } else {
            for (int i = 0; i < newItems.size(); i++) {
                downloaded.albums.add(newItems.get(i));
            }
            downloaded.adapter.notifyDataSetChanged();
        }
        // page advances after every success, even an empty one; an empty page 3 leaves page at 4.
        downloaded.page++;
        downloaded.refreshListView.onRefreshComplete();

        // The empty-view text is set after each success and failure, one fixed text for each, so
        // it matches the last load. It is null-checked because the fragment may not have that
        // view.
        if (downloaded.emptyText != null) {
            downloaded.emptyText.setText("数据为空");
        }
    }

    @Override
    public void onFailure(String message, int errorCode) {
        downloaded.refreshListView.onRefreshComplete();
        downloaded.hideLoading();

        if (downloaded.emptyText != null) {
            downloaded.emptyText.setText("加载失败");
        }
    }
}
