/*
 * Hosts a single fragment named by an intent extra. The start methods of BaseFragment and
 * BaseFragmentActivity put the fragment class name into the extras. initData, called from
 * onCreate, then creates the fragment by reflection and places it in the container view. Activity
 * results and the page name used for analytics are passed on to that fragment.
 */
package com.cy.widgetlibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cy.widgetlibrary.WidgetIds;

public class AtyFragmentContainer extends BaseFragmentActivity {
	public static String EXTRA_FRAGMENT_CLASS_NAME = "target_fragment_class_name";

	protected Fragment fragment;
	protected String fragmentClassName;

	@Override
	protected int getLayoutResId() {
		return WidgetIds.LayoutIds.aty_common;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				fragmentClassName = bundle.getString(EXTRA_FRAGMENT_CLASS_NAME);
				// A null or unknown name, or a class that cannot be instantiated, is caught and
				// printed, and no fragment is placed.
				try {
					Class<?> fragmentClass = Class.forName(fragmentClassName);
					fragment = (Fragment) fragmentClass.newInstance();
					// The class-name key is removed so that the fragment's arguments hold only the
					// caller's extras; if nothing else remains, null is passed and setArguments is
					// skipped.
					bundle.remove(EXTRA_FRAGMENT_CLASS_NAME);
					if (bundle.isEmpty()) {
						replaceFragment(fragment, null);
					} else {
						replaceFragment(fragment, bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Fragments start screens through the activity, so their results arrive here.
		if ((requestCode >> 16) == 0 && fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public int getContainerId() {
		return WidgetIds.ViewIds.frmFragmentContainer;
	}

	@Override
	protected String getPageName() {
		return fragment != null ? fragment.getClass().getSimpleName() :
				this.getClass().getSimpleName();
	}
}
