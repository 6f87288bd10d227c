/*
 * Finishes a login once the user's group detail arrives: it shows the success toast, saves the
 * detail, reloads the profile and hides loading, then uses FragLogin and UserSession state to
 * choose the next step.
 */
package com.nd.hellotoy.fragment.login;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class LoginGroupDetailCallback extends ResultAdapter<MsgEntity.GroupDetial> {

    final FragLogin login;

    LoginGroupDetailCallback(FragLogin login) {
        this.login = login;
    }

    @Override
    public void onSuccess(MsgEntity.GroupDetial detail) {
        ToastUtil.showToast(ResourceUtils.getString(R.string.LoginSuccess));
        UserSession.saveGroupDetail(detail);
        login.loadProfile();
        login.hideLoading();

        // LoginAuthCallback sets needLogin when sign-in succeeds. Without that flag, a session
        // lacking user data loads it first, and opens the main activity if that call throws.
        if (login.needLogin) {
            login.onGroupDetailLoaded(detail);
        } else if (!UserSession.hasUserData()) {
            try {
                login.loadUserData(UserSession.getUserId());
            } catch (Exception err) {
                login.openMainActivity();
            }
        } else {
            login.openMainActivity();
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        login.hideLoading();
    }
}
