/*
 * Finishes deleting the media item chosen in DeleteMediaConfirmListener. In both outcomes the
 * loading message is hidden and a fixed toast message is shown.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.toy.api.ResultAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;

class DeleteMediaCallback extends ResultAdapter<String>
{
    final DeleteMediaConfirmListener parent;

    DeleteMediaCallback(DeleteMediaConfirmListener deletemediaconfirmlistener)
    {
        super();
        parent = deletemediaconfirmlistener;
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
        // Only on success is that media object removed from the fragment's mediaList, matched by
        // equals, before the adapter redraws.
        parent.fragment.mediaList.remove(parent.item);
        parent.fragment.adapter.notifyDataSetChanged();
    }
}
