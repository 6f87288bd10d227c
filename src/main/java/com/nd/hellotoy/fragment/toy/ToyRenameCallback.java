/*
 * Reply to a toy rename from FragToyAddName. Success shows a toast, posts an AckEvent through
 * FragToy.postRefreshEvent and goes back; failure only shows a toast and stays on the screen.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.event.Events;
import com.nd.hellotoy.fragment.FragToy;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class ToyRenameCallback extends ResultAdapter<MsgEntity.Toy> {
    final FragToyAddName fragment;

    ToyRenameCallback(FragToyAddName fragToyAddName) {
        this.fragment = fragToyAddName;
    }

    @Override
    public void onSuccess(MsgEntity.Toy ret) {
        DimenUtils.showToast(R.string.ChangeSuccess);
        FragToy.postRefreshEvent(new Events.AckEvent());

        this.fragment.goBack();
    }

    @Override
    public void onErrorCode(int code) {
        DimenUtils.showToast(R.string.ChangeFail);
    }
}
