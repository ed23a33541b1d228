// Stand-in for the JPush push service (not rebuilt): the broadcast names MyReceiver checks, and a no-op setAlias.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "solrovan.push.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "solrovan.push.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "solrovan.push.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "solrovan.push.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "solrovan.push.RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "solrovan.push.CONNECTION_CHANGE";
	public static final String EXTRA_ALERT = "solrovan.push.ALERT";

	public static void setAlias(Context context, String alias, Object callback) {
	}
}
