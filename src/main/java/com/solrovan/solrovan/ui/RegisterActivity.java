/*
 * Registers a new account with a phone number, an SMS code and an initial password. onClick checks
 * that the phone and code are non-empty, that the code matches the one cached under "codeData",
 * and that a password was entered; only then does register post mobile, pwd and code. On status
 * 200 it does the same things as a successful quick login: it parses LandingInfo, sets the push
 * alias, deletes the cached code, connects to the chat service and stores the user id, phone and
 * tokens. The "identifying" extra then decides whether to close everything and message
 * MainActivity or to open it. Statuses 401, 402 and 403 show their own toasts.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.LandingInfo;
import com.solrovan.solrovan.tool.AppManager;
import com.alibaba.fastjson.JSON;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements View.OnClickListener {
	private TextView mBack;
	private EditText mMobilePhone;
	private EditText mAuthCode;
	private EditText mPassWord;
	private Button mAcquire;

	private ImageView mConfirm;
	/**
	 * Taken from the launch intent in onCreate; only "1" and "0" cause navigation after
	 * registering.
	 */
	private String identifying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be called before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Adds this activity to AppManager so that finishAllActivity in the "1" branch covers it.
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_register);
		// Here init runs before identifying is read, but both happen before any click can reach
		// the fields.
		init();
		Intent intent = getIntent();
		identifying = intent.getStringExtra("identifying");

		mConfirm.setOnClickListener(this);
		mAcquire.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mMobilePhone = (EditText) findViewById(R.id.mobilePhone);
		mAuthCode = (EditText) findViewById(R.id.authCode);
		mPassWord = (EditText) findViewById(R.id.passWord);
		mAcquire = (Button) findViewById(R.id.acquire);// 验证码
		mConfirm = (ImageView) findViewById(R.id.confirm);
	}

	@Override
	public void onClick(View v) {
		// Read once for every branch, so the acquire branch gets whatever text is in the field,
		// empty or not.
		final String mPhone = mMobilePhone.getText().toString();
		switch (v.getId()) {
		case R.id.back:
			// Finishes, then posts message code 3 to MyApplication.handler.
			finish();
			Message message2 = new Message();
			message2.what = 3;
			MyApplication.handler.sendMessage(message2);
			break;
		case R.id.acquire:
			// Posts message code 4, then passes the button and the phone text to
			// MyApplication.getCode.
			Message message1 = new Message();
			message1.what = 4;
			MyApplication.handler.sendMessage(message1);
			MyApplication.getCode(mAcquire, mPhone);
			break;
		case R.id.confirm:
			String mCode = mAuthCode.getText().toString();
			String mPass = mPassWord.getText().toString();
			// Checks run in order phone, code, code match, password, and only the first failure is
			// shown; for example an empty phone with a wrong code shows just the empty-phone
			// toast.
			String intentCode = CacheHelper.getAlias(this, "codeData");
			if (TextUtils.isEmpty(mPhone)) {
				MyApplication.showToast("手机号不能为空！！");
			} else if (TextUtils.isEmpty(mCode)) {
				MyApplication.showToast("验证码不能为空!!");
			} else if (!mCode.equals(intentCode)) {
				MyApplication.showToast("验证码错误!!");
			} else if (TextUtils.isEmpty(mPass)) {
				MyApplication.showToast("初始密码不能为空!!");
			} else {
				// Unlike the quick-login screen, no format pattern is applied to the phone here.
				register(mPhone, mCode, mPass);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the three form fields and handles the JSON reply in the callback; mPhone is final so
	 * the callback can store it.
	 */
	public void register(final String mPhone, String mCode, String mPassWord) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mPhone);
		params.addBodyParameter("pwd", mPassWord);
		params.addBodyParameter("code", mCode);
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		// This request does not disable the confirm image, so taps during the request can start
		// more registrations.
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.kidsapp.example/index.php/Api/Login/registerApp",
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// 显示进度条
						MyApplication.showProgress("正在注册中...",
								RegisterActivity.this);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On a network failure only the message is printed and the progress dialog
						// closed; the user gets no toast.
						System.out.println("----------" + msg);
						MyApplication.dismissProgress();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						try {
							JSONObject jsonObject = new JSONObject(result);
							// A missing or non-integer "status" throws JSONException and goes to
							// the catch below.
							int status = jsonObject.getInt("status");
							// 401, 402 and 403 each show a toast, 200 logs the user in, and other
							// codes show nothing.
							if (status == 401) {
								MyApplication.showToast("你的手机号已经注册过!!");
							} else if (status == 402) {
								MyApplication.showToast("注册失败!!");
							} else if (status == 200) {
								MyApplication.showToast("注册成功!!");
						        // Read only on success; a missing "data" key throws into the catch
						        // after the success toast has already been shown.
						        String data = jsonObject.getString("data");
								LandingInfo landingInfo = JSON.parseObject(
										data, LandingInfo.class);
								JPushInterface.setAlias(RegisterActivity.this,
										landingInfo.getUserid(), null);
								// Clears the cached code so it cannot be used again for the local
								// check.
								CacheHelper.delAlias(RegisterActivity.this,
										"codeData");// 删除

								// 融云链接
								MyApplication.token = landingInfo
										.getRongyunToken();
								// MyApplication.token is set even when empty; the connection is
								// only tried for a non-empty token.
								if (!TextUtils.isEmpty(landingInfo
										.getRongyunToken())) {
									connect(landingInfo.getRongyunToken());
								}

								// 本地存储的值
								CacheHelper.setAlias(MyApplication.getContext(),
										"userId", landingInfo.getUserid());
								CacheHelper.setAlias(MyApplication.getContext(), "mPhone",
										mPhone);
								CacheHelper.setAlias(MyApplication.getContext(),
										"userToken", landingInfo.getToken());
								CacheHelper.setAlias(MyApplication.getContext(),
										"RongyunToken",
										landingInfo.getRongyunToken());
								// "1" finishes the tracked activities and posts code 99 to
								// MainActivity.handle; "0" starts MainActivity with CLEAR_TOP so
								// the screens above an existing instance are removed.
								if (identifying.equals("1")){
									//退出应用
									AppManager.getAppManager().finishAllActivity();
									Message message = new Message();
									message.what = 99;
									MainActivity.handle.sendMessage(message);
								}else if (identifying.equals("0")) {
									Intent intent = new Intent();
									intent.setClass(RegisterActivity.this,
											MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
							} else if (status == 403) {
								MyApplication.showToast("验证码错误!!");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							MyApplication.dismissProgress();
						}
						// Runs for every status and after the catch, so the dialog always closes
						// once a reply arrives.
						MyApplication.dismissProgress();
					}
				});
	}
	
	/**
	 * 连接融云服务器，仅在主进程中进行。
	 */
	private void connect(String token) {
		
		// Connects only in the main process, whose name equals the package name.
		if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
			RongIM.connect(token, new RongIMClient.ConnectCallback() {
				/*************************************** 连接融云失败 ***********************************************/
				
				@Override
				public void onTokenIncorrect() {
					// The log tag names LoginActivity even though this is the register screen;
					// both failure callbacks just log.
					Log.d("LoginActivity", "--onTokenIncorrect");
				}
				
				/*************************************** 连接融云成功 ***********************************************/
				
				@Override
				public void onSuccess(String userid) {
					
				}
				
				/*************************************** 连接融云失败 ***********************************************/
				
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Log.d("LoginActivity", "--onError" + errorCode);
				}
			});
		}
	}
}
