// Stand-in for the Rong Cloud IM client (not rebuilt): the connect callback and its error codes.
package io.rong.imlib;

public class RongIMClient {

	public enum ErrorCode {
		UNAVAILABLE
	}

	public static abstract class ConnectCallback {

		public abstract void onTokenIncorrect();

		public abstract void onSuccess(String userid);

		public abstract void onError(ErrorCode errorCode);
	}
}
