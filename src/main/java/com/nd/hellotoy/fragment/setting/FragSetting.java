/*
 * A settings fragment whose hooks hold nothing: getLayoutId2 returns 0, and initView and initData
 * have empty bodies.
 */
package com.nd.hellotoy.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.BaseFragment;

/**
 * 基本设置
 */
public class FragSetting extends BaseFragment{

	@Override
	protected int getLayoutId2() {
		return 0;
	}

	@Override
	protected void initView(View view, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

}
