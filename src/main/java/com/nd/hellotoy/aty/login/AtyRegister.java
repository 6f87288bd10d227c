/*
 * Hosts the registration fragment in the same common container layout that the login screen uses,
 * and adds it once when data is initialised.
 */
package com.nd.hellotoy.aty.login;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.nd.famlink.R;
import com.nd.hellotoy.fragment.login.FragRegister;

public class AtyRegister extends BaseFragmentActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_common;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        addFragment(new FragRegister());
    }

    @Override
    public int getContainerId() {
        return R.id.frmFragmentContainer;
    }
}
