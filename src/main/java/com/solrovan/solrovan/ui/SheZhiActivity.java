/*
 * Settings screen with entries for the about page, the terms page, user feedback, a phone-call
 * dialog and logout. Logout clears the preferences through MainActivity's shared editor, resets
 * the static login fields, deletes the cached "title" alias, sends what 23 to MainActivity's
 * handler, then returns result 110 and closes. The feedback agent is created in onCreate, synced,
 * and reused by the feedback click.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.justlcw.cache.cache.CacheHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class SheZhiActivity extends Activity implements View.OnClickListener {
	private TextView return_c;
	private TextView return_c1;
	FeedbackAgent agent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shezhi);

		// Kept in a field so the feedback click handler can reuse the same agent.
		agent = new FeedbackAgent(this);
		agent.sync();

		return_c = (TextView) findViewById(R.id.return_c);
		return_c1 = (TextView) findViewById(R.id.return_c1);

		return_c.setOnClickListener(this);
		return_c1.setOnClickListener(this);

		// 关于我们
		findViewById(R.id.guanyu_me).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent it = new Intent();
						it.setClass(getApplicationContext(), GuanYuMe.class);
						startActivity(it);
					}
				});

		// 服务条款
		findViewById(R.id.fuwu).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent it = new Intent();
						it.setClass(getApplicationContext(),
								MenuFuWuActivity.class);
						startActivity(it);
					}
				});

		// 用户反馈
		findViewById(R.id.yonnghu_fankui).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						agent.startFeedbackActivity();

					}
				});

		// 联系我们
		findViewById(R.id.lianxi_me).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						new AlertDialog.Builder(SheZhiActivity.this)
								.setTitle("拨号")
								.setMessage("是否拨打021-55500100")
								.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// ACTION_CALL places the call directly instead of
												// opening the dialer, which on Android requires the
												// CALL_PHONE permission.
												Intent intent = new Intent(
														Intent.ACTION_CALL, Uri
																.parse("tel:"
																		+ "021-55500100"));
												startActivity(intent);

											}
										})
								.setNegativeButton(
										"返回",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										}).show();

					}
				});

		// 退出当前账号
		findViewById(R.id.menu_tuichu_login).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The preferences are committed before the statics are cleared and
						// MainActivity is told, so the saved login is already gone when
						// MainActivity reacts to message 23.
						MainActivity.editor.clear();
						MainActivity.editor.commit();
						LoadingActivity.mUserNamePhone = "";
						MainActivity.phString = "";
						CacheHelper.delAlias(MyApplication.getContext(), "title");
						Message msg = new Message();
						msg.what = 23;
						MainActivity.handle.sendMessage(msg);
						Toast.makeText(getApplicationContext(), "退出账号成功",
								Toast.LENGTH_LONG).show();
						// Result 110 lets the caller tell a logout apart from a plain back
						// navigation.
						setResult(110);
						finish();
					}
				});

	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View e) {
		// Both back views do the same thing: close the screen with no result set.
		switch (e.getId()) {
		case R.id.return_c:
			finish();
			break;
		case R.id.return_c1:
			finish();
			break;
		default:
			break;
		}

	}
}
