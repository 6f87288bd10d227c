/*
 * Relays a LoginRequest result to FragLogin: success sets needLogin and starts the default data
 * load, while failure hides loading and shows a toast for the error code.
 */
package com.nd.hellotoy.fragment.login;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.user.LoginRequest;

import com.nd.toy.api.album.ErrorMessages;

class LoginAuthCallback extends LoginRequest.LoginCallback {

    final FragLogin login;

    LoginAuthCallback(FragLogin login) {
        this.login = login;
    }

    @Override
    public void onSuccess(LoginRequest.LoginResponse arg0) {
        login.needLogin = true;
        login.loadDefaultData();
    }

    @Override
    public void onError(ErrorObject error) {
        login.hideLoading();
        // A null error only hides loading, with no toast.
        if (error != null) {
            ErrorMessages.showErrorToast(error.code);
        }
    }
}
