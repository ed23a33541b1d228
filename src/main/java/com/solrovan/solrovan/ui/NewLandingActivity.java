/*
 * Landing screen that sends the user to phone login, registration or quick login, passing on the
 * "identifying" extra it was started with, or opens the main screen to browse as a guest. onCreate
 * reads the extra, binds the views in init and registers this activity as the one click listener
 * for all five controls. onClick then chooses the action purely from the clicked view's id.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.tool.AppManager;

import com.solrovan.solrovan.MainActivity;

public class NewLandingActivity extends Activity implements View.OnClickListener {

	private TextView mBack;
	private TextView mTextView1;
	private ImageView mAndingAccount;
	private ImageView mCreateAnAccount;
	private ImageView mQuickLogin;
	private ImageView mToGoFirst;
	/**
	 * Value of the incoming "identifying" extra. The three account buttons call equals on it, so
	 * it must be non-null before any of them is tapped.
	 */
	private String identifying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_new_landing);

		identifying = getIntent().getStringExtra("identifying");

		// Views have to be bound here before the listeners below are attached, otherwise the
		// fields are still null.
		init();
		mBack.setOnClickListener(this);
		mAndingAccount.setOnClickListener(this);
		mCreateAnAccount.setOnClickListener(this);
		mQuickLogin.setOnClickListener(this);
		mToGoFirst.setOnClickListener(this);
	}

	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mAndingAccount = (ImageView) findViewById(R.id.andingAccount);
		mCreateAnAccount = (ImageView) findViewById(R.id.createAnAccount);
		mQuickLogin = (ImageView) findViewById(R.id.quickLogin);
		mToGoFirst = (ImageView) findViewById(R.id.toGoFirst);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			// Changes the title's background just before the screen closes.
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.andingAccount:// 手机登录
			// Both branches open the same screen and differ only in the value they forward, so a
			// "1" or "0" is passed through unchanged.
			if (identifying.equals("1")) {
				intent.setClass(this, MobilePhoneLoginActivity.class);
				intent.putExtra("identifying", "1");
			} else if (identifying.equals("0")) {
				intent.setClass(this, MobilePhoneLoginActivity.class);
				intent.putExtra("identifying", "0");
			}
			startActivity(intent);
			break;
		case R.id.createAnAccount:// 创建账号
			if (identifying.equals("1")) {
				intent.setClass(this, RegisterActivity.class);
				intent.putExtra("identifying", "1");
			} else if (identifying.equals("0")) {
				intent.setClass(this, RegisterActivity.class);
				intent.putExtra("identifying", "0");
			}
			startActivity(intent);
			break;
		case R.id.quickLogin:// 快速登录
			if (identifying.equals("1")) {
				intent.setClass(this, QuickLoginActivity.class);
				intent.putExtra("identifying", "1");
			} else if (identifying.equals("0")) {
				intent.setClass(this, QuickLoginActivity.class);
				intent.putExtra("identifying", "0");
			}
			startActivity(intent);
			break;
		case R.id.toGoFirst:// 先逛逛
			intent.setClass(this, MainActivity.class);
			// CLEAR_TOP finishes the activities above an existing MainActivity in the task, so
			// browsing returns to it rather than stacking a new copy on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

}
