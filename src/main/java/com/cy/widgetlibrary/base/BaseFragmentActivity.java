/*
 * Base activity for the library's screens. onCreate drops the title bar, caches the context,
 * inflater and support fragment manager, sets the subclass layout, and runs initView and then
 * initData before registering with AppManager and ActivityStack. The lifecycle callbacks keep the
 * state field in step, and ActivityStack reads it through isResumedState. The class places
 * fragments in the container given by getContainerId, passes key events and window focus to hosted
 * BaseFragments, reports page starts and ends to an analytics agent, and owns a single lazily
 * built loading dialog.
 */
package com.cy.widgetlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cy.widgetlibrary.utils.AppManager;
import com.cy.widgetlibrary.view.content.LoadingDialog;

import java.util.List;
import java.util.Timer;

/**
 * 支持fragmentActivity activity
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	public Activity activity;
	/**
	 * Set in onCreate before setContentView, so initView and initData may use it; it is null
	 * before that.
	 */
	public FragmentManager fragmentManager = null;
	public Context context = null;
	private Resources resources = null;
	public String className = this.getClass().getSimpleName();
	private LoadingDialog loadingView;
	/**
	 * Moves through CREATED, RESUME, PAUSE, STOP and DESTORY as the callbacks run.
	 */
	public AtyState state = AtyState.INIT;
	protected LayoutInflater layoutInflater;

	/**
	 * A value of 0 means no container, and replaceFragment and addFragment then do nothing;
	 * AtyFragmentContainer overrides it.
	 */
	public int getContainerId() {
		return 0;
	}

	/**
	 * Replaces whatever the container holds and commits normally, which throws if called after the
	 * state has been saved. addFragment runs the same replace transaction with
	 * commitAllowingStateLoss.
	 */
	public void replaceFragment(int containerId, Fragment fragment, Bundle args) {
		if (containerId != 0 && fragment != null) {
			if (args != null) {
				fragment.setArguments(args);
			}
			FragmentTransaction transaction = this.fragmentManager.beginTransaction();
			transaction.replace(containerId, fragment);
			transaction.commit();
		}
	}

	public void replaceFragment(Fragment fragment, Bundle args) {
		replaceFragment(getContainerId(), fragment, args);
	}

	public void addFragment(Fragment fragment) {
		replaceFragment(fragment, null);
	}

	public void addFragment(int containerId, Fragment fragment, Bundle args) {
		if (containerId != 0 && fragment != null) {
			if (args != null) {
				fragment.setArguments(args);
			}
			FragmentTransaction transaction = this.fragmentManager.beginTransaction();
			transaction.replace(containerId, fragment);
			transaction.commitAllowingStateLoss();
		}
	}

	public void addFragment(int containerId, Fragment fragment) {
		addFragment(containerId, fragment, null);
	}

	public void replaceFragment(Fragment fragment) {
		// Goes through addFragment, whose transaction replaces what the container holds.
		addFragment(getContainerId(), fragment);
	}

	public void addFragment(Fragment fragment, Bundle args) {
		addFragment(getContainerId(), fragment, args);
	}

	/**
	 * Schedules ActivityTimerTask for this activity to run once after 300 ms on a new Timer
	 * thread.
	 */
	public void finishDelayed() {
		Timer timer = new Timer();
		timer.schedule(new ActivityTimerTask(this), 300L);
	}

	public void hideKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Shows the soft keyboard for the view that has the focus.
	 */
	public void handleKeyBoardOpen() {
		if (getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.showSoftInput(getCurrentFocus(), 0);
		}
	}

	public <T extends View> T findView(int id) {
		return super.findViewById(id);
	}

	public void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Window focus is passed as visibility to each top-level BaseFragment, which passes it on
		// to its children.
		List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments == null || fragments.size() == 0) {
			return;
		}
		Fragment fragment;
		for (int i = 0, size = fragments.size(); i < size; ++i) {
			fragment = fragments.get(i);
			if (fragment instanceof BaseFragment) {
				((BaseFragment) fragment).dispatchUserVisibleHint(hasFocus);
			}
		}
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// Every BaseFragment receives the key, even after another one has consumed it, and an
		// exception from one is printed and skipped. The result is true when any fragment consumed
		// the key; otherwise the default handling decides.
		boolean ret = true;
		List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments == null || fragments.size() == 0) {
			return super.onKeyDown(paramInt, paramKeyEvent);
		}
		boolean handledEvent = false;
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			// remember handle event by self or children
			if (fragment instanceof BaseFragment) {
				try {
					if (((BaseFragment) fragment).onKeyDown(paramInt, paramKeyEvent)) {
						handledEvent = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (!handledEvent) {
			ret = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is set, so the request comes
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// These fields are set before setContentView and the abstract hooks, which may read them.
		activity = this;
		context = this;

		layoutInflater = getLayoutInflater();
		resources = context.getResources();
		this.fragmentManager = getSupportFragmentManager();

		setContentView(getLayoutResId());
		initView();
		initData();
		// Registration comes only after setup, so a screen whose initView or initData throws is
		// not tracked.
		AppManager.getInstance().addActivity(this);
		ActivityStack.getInstance().addActivity(this);
		state = AtyState.CREATED;
	}

	@Override
	public void onResume() {
		// RESUME is set first, so ActivityStack sees this screen as resumed from this point on.
		state = AtyState.RESUME;
		super.onResume();
		ActivityStack.getInstance().setCurrentActivity(this);

		// getPageName lets AtyFragmentContainer report the hosted fragment's name in place of its
		// own.
		String pageName = getPageName();
		com.umeng.analytics.MobclickAgent.onPageStart(pageName);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		state = AtyState.PAUSE;
		super.onPause();
		String pageName = getPageName();
		com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected String getPageName() {
		return this.getClass().getSimpleName();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// STOP is set before onActivityStopped, so ActivityStack does not count this screen as
		// resumed when it checks for a move to the background.
		state = AtyState.STOP;
		super.onStop();
		ActivityStack.getInstance().onActivityStopped(this);
	}

	@Override
	protected void onDestroy() {
		hideKeyboard();
		AppManager.getInstance().removeActivity(this);
		// Removes this screen from ActivityStack, so its lookups and finish calls no longer reach
		// it.
		ActivityStack.getInstance().removeActivity(this);
		state = AtyState.DESTORY;
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * One dialog is built on first use and then reused; an empty or null message keeps the text
	 * that was set last.
	 */
	public void showLoading(String message) {
		if (loadingView == null) {
			loadingView = new LoadingDialog(this);
		}
		if (!TextUtils.isEmpty(message)) {
			loadingView.getContentText().setText(message);
		}
		loadingView.show();
	}

	public void showLoadingById(int resId) {
		String message = getString(resId);
		if (loadingView == null) {
			loadingView = new LoadingDialog(this);
		}
		if (!TextUtils.isEmpty(message)) {
			loadingView.getContentText().setText(message);
		}
		loadingView.show();
	}

	public void hideLoading() {
		if (loadingView != null) {
			loadingView.dismissIfShowing();
		}
	}

	/**
	 * ActivityStack reads this to find the resumed screen and to detect a move to the background.
	 */
	public boolean isResumedState() {
		return state == AtyState.RESUME;
	}

	public boolean isDestroyedState() {
		return state == AtyState.DESTORY;
	}

	public void startFragment(Class<? extends Fragment> clazz, Bundle args) {
		startFragmentForResult(clazz, args, -1);
	}

	protected void startFragmentForResult(Class<? extends Fragment> paramClass, Bundle paramBundle, int paramInt) {
		startFragmentForResultWithFlags(paramClass, paramBundle, paramInt, -1);
	}

	/**
	 * Works like the BaseFragment version: a negative reqCode starts the screen without a result,
	 * flags -1 leaves the intent flags unset, and the args bundle gets the class-name key.
	 */
	protected void startFragmentForResultWithFlags(Class<? extends Fragment> fragmentClass, Bundle args, int reqCode, int flags) {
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

	public void startFragment(Class<? extends Fragment> clazz) {
		startFragment(clazz, null);
	}

	protected void startFragmentForResult(Class<? extends Fragment> paramClass, int paramInt) {
		startFragmentForResultWithFlags(paramClass, null, paramInt, -1);
	}

	protected abstract int getLayoutResId();

	protected abstract void initView();

	protected abstract void initData();

	public enum AtyState {

		INIT, CREATED, STARTED, RESUME, PAUSE, STOP, DESTORY
	}
}
