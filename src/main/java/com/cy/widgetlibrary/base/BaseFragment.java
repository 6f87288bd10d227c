/*
 * Base for fragments hosted by BaseFragmentActivity. onCreateView inflates the subclass layout,
 * optionally places an error view beneath it, and caches the hosting activity, inflater and
 * resources. onActivityCreated then takes the activity's fragment manager and calls initData, so
 * initView always runs before initData. Navigation starts AtyFragmentContainer with the target
 * class name in the extras, while toasts, loading dialogs and results go through the hosting
 * activity. Visibility changes reach the fragment and its child fragments through
 * dispatchUserVisibleHint.
 */
package com.cy.widgetlibrary.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.cy.widgetlibrary.ContextHolder;
import com.cy.widgetlibrary.WidgetIds;

import java.util.List;

public abstract class BaseFragment extends Fragment {
	protected static final int REQUEST_CODE = 125;

	public BaseFragmentActivity activity = null;
	protected Resources resources = null;
	protected LayoutInflater layoutInflater = null;
	protected FragmentManager fragmentManager = null;
	public String className = this.getClass().getSimpleName();
	private View errorView;

	/**
	 * Root view inflated from getLayoutId2; showErrorView and showContentView toggle it against
	 * the error view.
	 */
	protected View contentView = null;

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
	                         ViewGroup viewGroup, Bundle bundle) {
		contentView = layoutInflater.inflate(getLayoutId2(), null);
		// The root consumes clicks so that taps on empty areas do not reach the views of a
		// fragment beneath it. AdapterView is skipped because it throws on setOnClickListener.
		if (!(contentView instanceof AdapterView<?>)) {
			contentView.setOnClickListener(new FragmentClickListener(this));
		}
		// These fields stay null when the fragment is not attached, and createErrorView and
		// showCustomErrorView need layoutInflater.
		if (isAdded()) {
			this.layoutInflater = layoutInflater;
			activity = (BaseFragmentActivity) getActivity();
			resources = getResources();
		}
		initView(contentView, layoutInflater, viewGroup, bundle);
		View parent;
		if (hasErrorView()) {
			errorView = createErrorView();
			if (errorView == null) {
				parent = contentView;
			} else {
				// The error view is added to the FrameLayout first, so the content, drawn last,
				// covers it; visibility switches decide which one shows.
				parent = (FrameLayout) layoutInflater.inflate(WidgetIds.LayoutIds.frag_base, null);
				((FrameLayout) parent).addView(errorView);
				((FrameLayout) parent).addView(contentView);
			}
		} else {
			parent = contentView;
		}
		return parent;
	}

	@Override
	public void onActivityCreated(Bundle instance) {
		super.onActivityCreated(instance);

		if (isAdded()) {
			// activity was set in onCreateView, which runs before this callback.
			fragmentManager = activity.getSupportFragmentManager();
			initData(instance);
		}

	}

	/**
	 * 判断页面是否已经准备好
	 */
	public boolean isReady() {
		return isAdded() && !isRemoving() && !isDetached();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * called by BaseFragmentActivity and parent fragments
	 */
	void dispatchUserVisibleHint(boolean isVisibleToUser) {
		// Recurses depth first through the child fragments of BaseFragment type;
		// BaseFragmentActivity calls it with the window focus state.
		onUserVisibleChanged(isVisibleToUser);
		FragmentManager childFragmentManager = getChildFragmentManager();
		if (childFragmentManager != null) {
			List<Fragment> fragments = childFragmentManager.getFragments();
			if (fragments != null && fragments.size() != 0) {
				for (Fragment childFragment : fragments) {
					if (childFragment != this && childFragment instanceof BaseFragment) {
						((BaseFragment) childFragment).dispatchUserVisibleHint(isVisibleToUser);
					}
				}
			}
		}
	}

	/**
	 * override by subclass
	 * 当用户可见性变化时会回调这个函数
	 */
	public void onUserVisibleChanged(boolean isVisibleToUser) {
	}

	/**
	 * Return true to consume the key; BaseFragmentActivity offers each key to every top-level
	 * BaseFragment and uses the default handling only if none of them returns true.
	 */
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		return false;
	}

	/**
	 * With an empty back stack the activity is finished; otherwise the top entry is popped.
	 * Nothing happens before onActivityCreated has set fragmentManager.
	 */
	public void goBack() {
		if (fragmentManager != null) {
			if (fragmentManager.getBackStackEntryCount() == 0 && activity != null) {
				activity.finish();
				return;
			} else {
				fragmentManager.popBackStack();
			}
		}
	}

	public <T extends View> T findView(int paramInt) {
		return contentView.findViewById(paramInt);
	}

	public void startFragment(Class<? extends Fragment> clazz, Bundle args) {
		startFragmentForResult(clazz, args, -1);
	}

	public void startFragmentForResult(Class<? extends Fragment> clazz, Bundle args, int paramInt) {
		startFragmentForResultWithFlags(clazz, args, paramInt, -1);
	}

	/**
	 * Example: startFragment(X.class) passes reqCode -1 and flags -1, so no flags are set and
	 * startActivity is used. A reqCode of zero or more uses startActivityForResult instead. The
	 * args bundle passed in receives the class-name key.
	 */
	public void startFragmentForResultWithFlags(Class<? extends Fragment> fragmentClass, Bundle args, int reqCode, int flags) {
		if (fragmentClass != null) {
			Intent localIntent = new Intent(activity, AtyFragmentContainer.class);
			if (args == null) {
				args = new Bundle();
			}
			if (flags != -1) {
				localIntent.setFlags(flags);
			}
			args.putString(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME, fragmentClass.getName());
			localIntent.putExtras(args);
			if (reqCode < 0) {
				activity.startActivity(localIntent);
				return;
			}
			activity.startActivityForResult(localIntent, reqCode);
		}
	}

	protected BaseFragment withArguments(Bundle bundle) {
		if (bundle != null) {
			setArguments(bundle);
		}
		return this;
	}

	public void startFragment(Class<? extends Fragment> clazz) {
		startFragment(clazz, null);
	}

	public void startFragmentForResult(Class<? extends Fragment> paramClass, int paramInt) {
		startFragmentForResultWithFlags(paramClass, null, paramInt, -1);
	}

	protected void setActivityResult(int resultCode, Intent data) {
		// With no data, the single-argument setResult is used.
		if (data == null) {
			activity.setResult(resultCode);
			return;
		}
		activity.setResult(resultCode, data);
	}

	public void setResult(int resultCode) {
		setActivityResult(resultCode, (Intent) null);
	}

	public void showToast(String message) {
		activity.showToast(message);
	}

	public void showLoading(String message) {
		activity.showLoading(message);
	}

	public void showLoadingById(int resId) {
		activity.showLoading(getString2(resId));
	}

	public void hideLoading() {
		activity.hideLoading();
	}

	protected abstract int getLayoutId2();

	protected abstract void initView(View paramView, LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle);

	protected abstract void initData(Bundle paramBundle);

	/**
	 * 子类返回true时会创建错误布局
	 */
	protected boolean hasErrorView() {
		return false;
	}

	/**
	 * 默认简单错误,子类实现有自定义
	 */
	protected View createErrorView() {
		// Inflated with the cached layoutInflater, so the fragment must have been added when
		// onCreateView ran.
		errorView = layoutInflater.inflate(WidgetIds.LayoutIds.view_error_simple, null);
		return errorView;
	}

	public void showErrorView() {
		if (errorView != null) {
			errorView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.INVISIBLE);
		}
	}

	public void showContentView() {
		if (errorView != null) {
			errorView.setVisibility(View.INVISIBLE);
		}
		contentView.setVisibility(View.VISIBLE);
	}

	protected void showCustomErrorView(int resourceId) {
		// The new view takes the old one's place beside the content, behind it as onCreateView
		// orders them.
		ViewGroup parent = (ViewGroup) contentView.getParent();
		// Relies on contentView having a parent, which onCreateView gives it only when an error
		// view was created.
		parent.removeView(errorView);
		// Inflating with the parent but with attachToRoot false gives the view the parent's layout
		// params without adding it, so it can then be inserted at index 0.
		errorView = layoutInflater.inflate(resourceId, parent, false);
		if (errorView != null) {
			parent.addView(errorView, 0);
			errorView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.INVISIBLE);
		}
	}

	public String getString2(int id) {
		return ContextHolder.getContext().getResources().getString(id);
	}
}
