/*
 * On a dialog button click, reads the application at a position fixed at construction. It sends
 * that application's apply id with 0 and 0L to the album API, where MassageApplyClickListener
 * sends 1, and routes the reply to MassageRefuseCallback.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;
import com.nd.hellotoy.view.content.TextBodyView;

class MassageDecideClickListener implements View.OnClickListener {

    final TextBodyView dialog;
    final int position;
    final FragMassageList owner;
    MassageDecideClickListener(FragMassageList outer,int pos, TextBodyView dia){
        owner = outer;
        position = pos;
        dialog = dia;
    }

    @Override
    public void onClick(View view) {
        MsgEntity.ApplyInfo info = owner.applyList.get(position);
        // A null entry gets a toast and no request is sent, so the dialog stays open.
        if(info == null){
            ToastUtil.showMessage("info error");
            return;
        }
        ToyApi.AlbumApi.uploadAlbumPhoto(info.applyId, 0, 0L, new MassageRefuseCallback(this));
    }


}
