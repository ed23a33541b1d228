/*
 * Process-wide helpers. onCreate saves the application context and initialises the image loader,
 * and static methods show toasts and one progress dialog and look up the current process name.
 * getCode asks the server for an SMS code and stores the returned data under "codeData". A
 * main-looper handler runs a countdown on the button that getCode records; getCode never sends
 * message 4 itself, but its failure paths send 3 to restore the button.
 */
package com.solrovan.solrovan;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

public class MyApplication extends Application {
	/**
	 * Set in onCreate; showToast and getCode's callback read it, so they depend on onCreate having
	 * run.
	 */
	private static Context context;
	private static ProgressDialog progressDialog;
	/** 手机号码 */
	public static Pattern pattern = Pattern.compile("1[3-9]\\d{9}");
	/** 融云token */
	public static String token;

	/** 获取验证码的按钮，倒计时显示在它上面 */
	private static Button codeButton;
	/**
	 * The button's label as it was when getCode ran, put back when the countdown stops.
	 */
	private static CharSequence codeText;
	private static int seconds;
	/** 4: 开始60秒倒计时；3: 停止倒计时；5: 每秒一次 */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				// After message 4 the label reads 60秒; each message 5 a second later counts down
				// to 1秒, and the sixtieth tick brings seconds to 0 and falls through to case 3.
				seconds = 60;
				codeButton.setEnabled(false);
				codeButton.setText(seconds + "秒");
				sendEmptyMessageDelayed(5, 1000);
				break;
			case 5:
				seconds--;
				if (seconds > 0) {
					codeButton.setText(seconds + "秒");
					sendEmptyMessageDelayed(5, 1000);
					break;
				}
				// 倒计时结束，同3
			case 3:
				// Removing pending ticks matters when 3 arrives mid-countdown: otherwise the next
				// 5 would keep decrementing and relabelling the button.
				removeMessages(5);
				if (codeButton != null) {
					codeButton.setText(codeText);
					codeButton.setEnabled(true);
				}
				break;
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// The guard keeps init to a single call per process.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	public static Context getContext() {
		return context;
	}

	public static void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showProgress(String msg, Context ctx) {
		dismissProgress();
		// The dialog needs a context that can host a window, such as an Activity, rather than the
		// saved application context.
		progressDialog = new ProgressDialog(ctx);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	public static String getCurProcessName(Context ctx) {
		// Scans the running processes for this pid and returns its name, or null when no entry
		// matches.
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
			if (info.pid == pid) {
				return info.processName;
			}
		}
		return null;
	}

	/** 向服务器要短信验证码，服务器返回的验证码存为"codeData" */
	public static void getCode(Button button, String phone) {
		// Recorded before the request so case 3 can restore this button when the request fails.
		codeButton = button;
		codeText = button.getText();
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", phone);
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		http.send(HttpRequest.HttpMethod.POST, "http://www.kidsapp.example/index.php/Api/Login/getCode", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							// Any status other than 200 stops the countdown; the server's message
							// is toasted either way, and a malformed body only prints the stack
							// trace.
							if (jsonObject.getInt("status") == 200) {
								CacheHelper.setAlias(context, "codeData", jsonObject.getString("data"));
							} else {
								handler.sendEmptyMessage(3);
							}
							showToast(jsonObject.getString("message"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						handler.sendEmptyMessage(3);
						showToast("验证码获取失败!");
					}
				});
	}
}
