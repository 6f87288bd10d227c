/*
 * Converts PhoneLookupApi replies for a ProgressCallback. Each ToyBrief becomes a new
 * MsgEntity.Toy carrying id, nickname, icon and gender, in reply order, and the built list goes to
 * onSuccess. Failures go to onFailure with the code first and the message from
 * ErrorMessages.getErrorMessage second. That is the reverse of the argument order the other
 * callbacks in this package use.
 */
package com.nd.toy.api.request;

import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ResponseCallback;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.ProgressCallback;

import java.util.ArrayList;
import java.util.List;

class PhoneLookupHandler extends ResponseCallback {
    final PhoneLookupApi owner;
    final ProgressCallback callback;

    PhoneLookupHandler(PhoneLookupApi owner, ProgressCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse responseObject) {
        PhoneLookupApi.PhoneLookupResponse response = (PhoneLookupApi.PhoneLookupResponse) responseObject;
        if (callback != null) {
            // The list is created before the null check, so both branches deliver a non-null list;
            // a reply with no data yields an empty one.
            List<MsgEntity.Toy> toyList = new ArrayList<>();
            if (response.items == null) {
                callback.onSuccess(toyList);
            } else {
                // Two briefs with the same toyId produce two entries; no de-duplication happens.
                for (PhoneLookupApi.ToyBrief toyBrief : response.items) {
                    MsgEntity.Toy toy = new MsgEntity.Toy();
                    toy.toyId = toyBrief.toyId;
                    toy.nickName = toyBrief.nickname;
                    toy.icon = toyBrief.icon;
                    toy.gender = toyBrief.gender;
                    toyList.add(toy);
                }
                callback.onSuccess(toyList);
            }
        }
    }

    @Override
    public void onError(ErrorObject errorObject) {
        if (callback != null) {
            callback.onFailure(errorObject.code, ErrorMessages.getErrorMessage(errorObject));
        }
    }
}
