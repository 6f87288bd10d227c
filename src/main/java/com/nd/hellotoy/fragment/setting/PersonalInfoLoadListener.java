/*
 * Receives the user info fetched for FragPersonalInfo, stores it in UserSession and shows any
 * bound phone on that fragment.
 */
package com.nd.hellotoy.fragment.setting;

import android.text.TextUtils;

import cn.nd.httpcloud.model.UserInfo;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ToyApi;

class PersonalInfoLoadListener implements ToyApi.UserApi.Callback
{
    final FragPersonalInfo personalInfo;

    PersonalInfoLoadListener(FragPersonalInfo personalInfo)
    {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onSuccess(UserInfo userInfo)
    {
        // Saved before the null check, so the session takes whatever arrived, null included; a
        // non-empty phone is then shown and phoneUnbound cleared.
        UserSession.saveUserInfo(userInfo);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.phone))
        {
            personalInfo.phoneText.setText(userInfo.phone);
            personalInfo.phoneUnbound = false;
        }
    }

    @Override
    public void onFailure(String errorMsg, int errorCode)
    {
    }
}
