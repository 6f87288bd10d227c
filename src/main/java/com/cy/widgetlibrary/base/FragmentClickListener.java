/*
 * Empty click handler that BaseFragment sets on its root views to consume their taps.
 */
package com.cy.widgetlibrary.base;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	FragmentClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 拦截根布局的点击，不做处理
	}
}
