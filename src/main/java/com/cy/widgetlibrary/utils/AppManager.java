/*
 * Keeps a process-wide list of open activities so they can all be finished together. Activities
 * register and unregister through the single, lazily created instance, and every access to the
 * list is synchronized on that instance.
 */
package com.cy.widgetlibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中打开的 Activity，用于一次全部关闭
 */
public class AppManager {
	private static AppManager instance = null;

	private final List<Activity> activities = new ArrayList<Activity>();

	private AppManager() {
	}

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// Null and duplicate registrations are ignored, so each activity is finished at most once
		// per call.
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有 Activity, newest first.
	 */
	public void finishAllActivities() {
		List<Activity> open;
		synchronized (this) {
			// The list is copied and cleared under the lock, and the activities are finished
			// outside it. The lock is therefore not held while finish runs, and later add or
			// remove calls cannot change the copy being walked.
			open = new ArrayList<Activity>(activities);
			activities.clear();
		}
		// Walking backwards finishes the most recently added activity first.
		for (int i = open.size() - 1; i >= 0; i--) {
			Activity activity = open.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
