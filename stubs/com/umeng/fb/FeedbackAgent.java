// Stand-in for Umeng feedback (not rebuilt): there is no feedback service, so nothing opens.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void sync() {
	}

	/**
	 * Opens nothing here, unlike Umeng, which shows its feedback screen.
	 */
	public void startFeedbackActivity() {
	}
}
