/*
 * Finishes a nickname change for FragEditUserName. It stores the name in the session user, closes
 * the loading dialog, posts the name to UserNameTextView, shows a toast and goes back.
 */
package com.nd.hellotoy.fragment.setting;

import android.text.TextUtils;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.UserNameTextView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class EditNameCallback extends ResultAdapter<MsgEntity.User> {
    final FragEditUserName fragment;
    final String name;

    EditNameCallback(FragEditUserName fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onSuccess(MsgEntity.User data) {
        if (data != null) {
            // A server user with an empty nickname gets the requested name. A non-empty nickname
            // from the server is saved as it came back.
            if (TextUtils.isEmpty(data.nickName)) {
                data.nickName = name;
            }
            UserSession.saveUser(data);
        } else {
            // With a null reply, the cached session user is patched instead. If none exists,
            // nothing is saved, but the screen still closes.
            MsgEntity.User user = UserSession.getCurrentUser();
            if (user != null) {
                user.nickName = name;
                UserSession.saveUser(user);
            }
        }
        fragment.loadingDialog.dismissIfShowing();
        UserNameTextView.post(name);
        DimenUtils.showToast(R.string.ChangeSuccess);
        fragment.goBack();
    }

    @Override
    public void onErrorCode(int code) {
        // On error nothing is saved and the screen stays open.
        fragment.loadingDialog.dismissIfShowing();
        DimenUtils.showToast(R.string.ChangeFail);
    }
}
