// Stand-in for ShareSDK (not rebuilt): starting it does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Does nothing here, unlike ShareSDK, which initializes itself.
	 */
	public static void initSDK(Context context) {
	}
}
