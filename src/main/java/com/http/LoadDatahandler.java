/*
 * Hooks for a data load that do nothing except onFailure, which shows the message as a short toast
 * using the constructor's context.
 */
package com.http;

import android.content.Context;
import android.widget.Toast;

public class LoadDatahandler {
	
	private Context mContext;
	public LoadDatahandler(Context context){
		mContext=context;
	}
	
	public void onStart() {

	}

	public void onLoadCaches(String cachestr) {

	}

	public void onSuccess(String data) {

	}

	public void onFailure(String error_no, String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	public void onFinish() {

	}
}
