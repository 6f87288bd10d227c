/*
 * Hosts the login fragment in the common container layout. When opened with the force_login extra,
 * Back finishes every activity on the stack instead of only this one, so the user cannot return to
 * the screens behind login.
 */
package com.nd.hellotoy.aty.login;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.login.FragLogin;

public class AtyLogin extends BaseFragmentActivity {

    private boolean forceLogin;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_common;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The flag defaults to false when the extra is absent, as when the screen is opened from
        // the welcome screen.
        forceLogin = getIntent().getBooleanExtra("force_login", false);
        addFragment(new FragLogin());
    }

    @Override
    public int getContainerId() {
        return R.id.frmFragmentContainer;
    }

    @Override
    public void onBackPressed() {
        if (forceLogin) {
            ActivityStack.getInstance().finishAll();
        } else {
            super.onBackPressed();
        }
    }
}
