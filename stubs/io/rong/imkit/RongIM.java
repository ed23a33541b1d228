// Stand-in for Rong Cloud IM (not rebuilt): connecting always fails, and the chat screens do not open.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

public class RongIM {

	private static final RongIM INSTANCE = new RongIM();

	public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
		// Always fails here, at once; Rong Cloud's connects to its server.
		callback.onError(RongIMClient.ErrorCode.UNAVAILABLE);
		return INSTANCE;
	}

	public static RongIM getInstance() {
		return INSTANCE;
	}

	public void startPrivateChat(Context context, String targetUserId, String title) {
	}

	public void startConversationList(Context context) {
	}
}
