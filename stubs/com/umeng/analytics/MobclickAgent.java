// Stand-in for Umeng analytics (not rebuilt): page tracking does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Records nothing here, unlike Umeng, which tracks the session.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
