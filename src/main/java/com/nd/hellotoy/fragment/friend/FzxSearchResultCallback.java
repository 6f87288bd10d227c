/*
 * Shows toy search results on FragSearchToyFriendFzx. The loading indicator is always hidden
 * first; a failed request shows a fixed retry toast.
 */
package com.nd.hellotoy.fragment.friend;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.net.ToastUtil;

import java.util.List;

class FzxSearchResultCallback extends ProgressCallback<List<MsgEntity.Toy>> {
    final FragSearchToyFriendFzx fzxFragment;
    FzxSearchResultCallback(FragSearchToyFriendFzx fragment){ this.fzxFragment = fragment;}

    @Override
    public void onSuccess(List<MsgEntity.Toy> toys) {
        fzxFragment.hideLoading();
        // A non-null empty list still clears earlier results without a toast. Only null keeps them
        // and shows the not-found toast.
        if(toys != null){
            fzxFragment.toys.clear();
            fzxFragment.toys.addAll(toys);
            fzxFragment.adapter.notifyDataSetChanged();
        }
        else{
            ToastUtil.showToast("没有找到玩具，请确认手机号是否正确");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        fzxFragment.hideLoading();
        DimenUtils.showToast("搜索失败，请重试");
    }
}
