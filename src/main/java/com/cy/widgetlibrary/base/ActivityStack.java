/*
 * Tracks the live BaseFragmentActivity instances in creation order through weak references, so the
 * list does not keep a destroyed screen in memory. BaseFragmentActivity registers itself in
 * onCreate and unregisters in onDestroy. It reports itself as current in onResume and calls
 * onActivityStopped from onStop. Queries and finish calls walk the list, mostly from the newest
 * end, and entries whose referent has been collected are purged when add or remove meet one.
 * Screens that are AtyFragmentContainer instances also expose their hosted fragment and its class
 * name, which the fragment lookups use.
 */
package com.cy.widgetlibrary.base;

import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	private static ActivityStack instance = null;
	/**
	 * Ordered by addActivity calls, oldest first, so index size()-1 is the most recent screen;
	 * this is why most lookups scan backwards.
	 */
	private List<WeakReference<BaseFragmentActivity>> activities = new ArrayList<WeakReference<BaseFragmentActivity>>();
	private WeakReference<BaseFragmentActivity> currentActivity;
	/**
	 * Set when a stop leaves no resumed screen, and cleared by the next setCurrentActivity.
	 */
	private boolean wasInBackground = false;

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	void addActivity(BaseFragmentActivity activity) {
		/**
		 * 去重
		 */
		if (activities == null || activity == null) {
			return;
		}
		boolean clearInvalid = false;
		boolean existed = false;
		BaseFragmentActivity activityItem;
		// Entries are compared by identity, so a screen already present is not added twice. A
		// cleared reference seen on the way causes a purge after the loop rather than inside it.
		for (WeakReference<BaseFragmentActivity> activityWeakReference : activities) {
			activityItem = activityWeakReference.get();
			if (activityItem == null) {
				clearInvalid = true;
				continue;
			}
			if (activityItem == activity) {
				existed = true;
				break;
			}
		}
		if (clearInvalid) {
			/**
			 * 清理有无效引用的activity
			 */
			purgeCleared();
		}
		if (!existed) {
			activities.add(new WeakReference<BaseFragmentActivity>(activity));
		}
	}

	void removeActivity(BaseFragmentActivity activity) {
		if (activities == null || activity == null) {
			return;
		}
		boolean clearInvalid = false;
		BaseFragmentActivity activityItem;
		// Scans from the newest end; the break right after remove means the shifted indices are
		// never read.
		for (int i = activities.size() - 1; i >= 0; --i) {
			WeakReference<BaseFragmentActivity> activityWeakReference = activities.get(i);
			activityItem = activityWeakReference.get();
			if (activityItem == null) {
				clearInvalid = true;
				continue;
			}
			if (activityItem == activity) {
				activities.remove(activityWeakReference);
				break;
			}
		}
		if (clearInvalid) {
			/**
			 * 清理有无效引用的activity
			 */
			purgeCleared();
		}
	}

	void setCurrentActivity(BaseFragmentActivity activity) {
		currentActivity = new WeakReference<>(activity);
		if (wasInBackground) {
			wasInBackground = false;
		}
	}

	/**
	 * Decides whether the app moved to the background. Example: A opens B, B resumes and becomes
	 * current, then A stops; B is still resumed, so nothing changes. If the user then leaves B, B
	 * pauses and then stops, it is no longer resumed and no other entry is, so wasInBackground
	 * becomes true.
	 */
	void onActivityStopped(BaseFragmentActivity activity) {
		if (currentActivity != null) {
			BaseFragmentActivity activityItem = currentActivity.get();
			if (activityItem != null && activityItem.isResumedState()) {
				return;
			}
		}
		if (!hasResumedActivity()) {
			wasInBackground = true;
		}
	}

	private void purgeCleared() {
		boolean purged;
		// Removes one cleared entry per pass and then restarts the scan, because removing from the
		// list while its iterator continues would throw ConcurrentModificationException. The loop
		// ends after a pass finds nothing to remove.
		do {
			purged = false;
			for (WeakReference<BaseFragmentActivity> activityWeakReference : activities) {
				BaseFragmentActivity activity = activityWeakReference.get();
				if (activity == null) {
					activities.remove(activityWeakReference);
					purged = true;
					break;
				}
			}
		} while (purged);
	}

	/**
	 * Matches by class name and returns the resumed state of the first live match from the oldest
	 * end, without looking at later instances of the same class.
	 */
	public boolean isActivityRunning(Class<? extends BaseFragmentActivity> activityClass) {
		if (activityClass != null) {
			for (WeakReference<BaseFragmentActivity> activityRef : activities) {
				BaseFragmentActivity activity = activityRef.get();
				if (activity != null && activity.getClass().getName().equals(activityClass.getName())) {
					return activity.isResumedState();
				}
			}
		}
		return false;
	}

	/**
	 * Compares against the fragment of the resumed container screen (see getTopFragmentName), not
	 * the newest screen; the result is false when no container is resumed.
	 */
	public boolean isTopFragment(Class<? extends BaseFragment> fragmentClass) {
		return fragmentClass != null && fragmentClass.getName().equals(this.getTopFragmentName());
	}

	/**
	 * Returns the fragment of the newest container whose hosted class name matches, or null if
	 * none does.
	 */
	public Fragment findFragment(Class<? extends BaseFragment> fragmentClass) {
		Fragment fragment = null;
		if (fragmentClass != null) {
			for (int i = activities.size() - 1; i >= 0; --i) {
				WeakReference<BaseFragmentActivity> activityRef = activities.get(i);
				BaseFragmentActivity baseActivity = activityRef.get();
				if (baseActivity != null && baseActivity instanceof AtyFragmentContainer) {
					String fragmentClassName = ((AtyFragmentContainer) baseActivity).fragmentClassName;
					if (fragmentClass.getName().equals(fragmentClassName)) {
						fragment = ((AtyFragmentContainer) baseActivity).fragment;
						break;
					}
				}
			}
		}
		return fragment;
	}

	public BaseFragmentActivity getResumedActivity() {
		BaseFragmentActivity baseActivity = null;
		for (int i = activities.size() - 1; i >= 0; --i) {
			WeakReference<BaseFragmentActivity> activityRef = activities.get(i);
			baseActivity = activityRef.get();
			if (baseActivity != null && baseActivity.isResumedState()) {
				return baseActivity;
			}
		}
		return null;
	}

	/**
	 * Returns the newest live entry; when the list is empty or every reference is cleared, the
	 * result is null.
	 */
	public BaseFragmentActivity getTopActivity() {
		BaseFragmentActivity baseActivity = null;
		for (int i = activities.size() - 1; i >= 0; --i) {
			WeakReference<BaseFragmentActivity> activityRef = activities.get(i);
			baseActivity = activityRef.get();
			if (baseActivity != null) {
				break;
			}
		}
		return baseActivity;
	}

	public Fragment getTopFragment() {
		BaseFragmentActivity activity = getTopActivity();
		Fragment fragment = null;
		if (activity != null && activity instanceof AtyFragmentContainer) {
			fragment = ((AtyFragmentContainer) activity).fragment;
		}
		return fragment;
	}

	public Fragment getResumedFragment() {
		BaseFragmentActivity activity = getResumedActivity();
		Fragment fragment = null;
		if (activity != null && activity instanceof AtyFragmentContainer) {
			fragment = ((AtyFragmentContainer) activity).fragment;
		}
		return fragment;
	}

	/**
	 * Reads the resumed screen, not getTopActivity; the result is null if no screen is resumed or
	 * if the resumed one is not a container.
	 */
	public String getTopFragmentName() {
		BaseFragmentActivity activity = getResumedActivity();
		String fragmentClassName = null;
		if (activity != null && activity instanceof AtyFragmentContainer) {
			fragmentClassName = ((AtyFragmentContainer) activity).fragmentClassName;
		}
		return fragmentClassName;
	}

	public boolean hasResumedActivity() {
		BaseFragmentActivity baseActivity;
		for (int i = activities.size() - 1; i >= 0; --i) {
			WeakReference<BaseFragmentActivity> activityRef = activities.get(i);
			baseActivity = activityRef.get();
			if (baseActivity != null && baseActivity.isResumedState()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finishes only the newest live instance whose class name matches.
	 */
	public void finishActivity(Class<? extends BaseFragmentActivity> activityClass) {
		BaseFragmentActivity baseActivity;
		if (activityClass != null) {
			for (int i = activities.size() - 1; i >= 0; --i) {
				WeakReference<BaseFragmentActivity> activityRef = activities.get(i);
				baseActivity = activityRef.get();
				if (baseActivity != null && baseActivity.getClass().getName().equals(activityClass.getName())) {
					baseActivity.finish();
					break;
				}
			}
		}
	}

	/**
	 * Finishes the newest container that hosts a fragment with that class name.
	 */
	public void finishFragment(Class<? extends BaseFragment> fragmentClass) {
		if (fragmentClass != null) {
			for (int i = activities.size() - 1; i >= 0; --i) {
				WeakReference<BaseFragmentActivity> activityRef = activities.get(i);
				BaseFragmentActivity baseActivity = activityRef.get();
				if (baseActivity != null && baseActivity instanceof AtyFragmentContainer) {
					String fragmentClassName = ((AtyFragmentContainer) baseActivity).fragmentClassName;
					if (fragmentClass.getName().equals(fragmentClassName)) {
						baseActivity.finish();
						break;
					}
				}
			}
		}
	}

	/**
	 * Compares class identity, so subclasses of activityClass are finished too, and a null class
	 * finishes every screen. The loop runs over a snapshot, so changes to the list during
	 * finishing cannot disturb the iteration.
	 */
	public void finishOthers(Class<? extends BaseFragmentActivity> activityClass) {
		BaseFragmentActivity activity;
		List<WeakReference<BaseFragmentActivity>> refs = new ArrayList<>();
		refs.addAll(activities);
		for (WeakReference<BaseFragmentActivity> activityRef : refs) {
			activity = activityRef.get();
			if (activity != null && activity.getClass() != activityClass) {
				activity.finish();
			}
		}
	}

	/**
	 * Walks a snapshot of the list for the same reason as finishOthers.
	 */
	public void finishAll() {
		BaseFragmentActivity activity = null;
		List<WeakReference<BaseFragmentActivity>> refs = new ArrayList<>();
		refs.addAll(activities);
		for (WeakReference<BaseFragmentActivity> activityRef : refs) {
			activity = activityRef.get();
			if (activity != null) {
				activity.finish();
			}
		}
	}
}
