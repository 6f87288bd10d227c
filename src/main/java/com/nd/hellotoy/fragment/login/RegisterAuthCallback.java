/*
 * Relays a LoginRequest result to FragRegister: success starts its default data load, while
 * failure hides loading and shows a toast for the error code.
 */
package com.nd.hellotoy.fragment.login;

import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.user.LoginRequest;

import com.nd.toy.api.album.ErrorMessages;

class RegisterAuthCallback extends LoginRequest.LoginCallback {

    final FragRegister register;

    RegisterAuthCallback(FragRegister register) {
        this.register = register;
    }

    @Override
    public void onSuccess(LoginRequest.LoginResponse arg0) {
        register.loadDefaultData();
    }

    @Override
    public void onError(ErrorObject error) {
        register.hideLoading();
        // A null error only hides loading, with no toast.
        if (error != null) {
            ErrorMessages.showErrorToast(error.code);
        }
    }
}
