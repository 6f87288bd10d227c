/*
 * Finishes deleting the album chosen in DeleteAlbumConfirmListener. In both outcomes the loading
 * message is hidden and a fixed toast message is shown.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

class DeleteAlbumCallback extends ResultAdapter<String>
{
    final DeleteAlbumConfirmListener parent;

    DeleteAlbumCallback(DeleteAlbumConfirmListener deletealbumconfirmlistener)
    {
        super();
        parent = deletealbumconfirmlistener;
    }

    @Override
    public void onErrorCode(int i)
    {
        parent.fragment.hideLoading();
        DimenUtils.showToast("\u5220\u9664\u5931\u8D25");
    }

    @Override
    public void onSuccess(String s)
    {
        parent.fragment.hideLoading();
        DimenUtils.showToast("\u5220\u9664\u6210\u529F");
        // Only on success is that same album object removed from the fragment's list, matched by
        // equals, before the adapter redraws.
        parent.fragment.albums.remove(parent.album);
        parent.fragment.adapter.notifyDataSetChanged();
    }
}
