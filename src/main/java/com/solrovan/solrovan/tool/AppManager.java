/*
 * Eager singleton holding a list of activities; addActivity appends, duplicates included, and
 * finishAllActivity finishes each in insertion order, then empties the list.
 */
package com.solrovan.solrovan.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，便于一起关闭
 */
public class AppManager {
	private static AppManager instance = new AppManager();
	private List<Activity> activities = new ArrayList<Activity>();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Clearing drops the references so finished activities are not kept alive by this list.
		activities.clear();
	}
}
