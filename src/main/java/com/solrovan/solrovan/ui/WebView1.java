/*
 * Hosts a full-screen WebView that moves between three pages, identified only by the header title
 * text: activity details ("活动详情"), organizer introduction ("主办方介绍") and organizer activities
 * ("主办方活动"). onCreate reads the url and identifying extras, wires the header controls and calls
 * intn, which enables JavaScript, adds the progress bar and clients, then loads the url.
 * MyWebViewClient moves the title forward on each in-app link, and onClick on the back control
 * moves it back with WebView.goBack; the two share the sum counter. Page scripts reach the
 * activity through the interface named func, for sharing, purchase, dialogs and JSON built from
 * the stored phone.
 */
package com.solrovan.solrovan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WebView1 extends Activity implements View.OnClickListener {

	private WebView mMainShowActivity;
	private ImageView share;
	private ImageView mQinzi;
	private TextView mBack;
	private TextView mTitle;
	private String url;
	private ProgressBar progressBar;
	private View returns_a;
	/**
	 * Mode string from the intent. "3" opens on the organizer introduction with no share or qinzi
	 * button. "0" to "3" choose the result code on leaving. It is compared with equals on the
	 * field itself, so the extra must be present.
	 */
	private String identifying;
	/**
	 * Counts wraps from organizer activities forward to details, so back from details steps to
	 * activities until it returns to 0. Example: details, intro, activities, details gives 1, so
	 * one back press shows activities instead of closing.
	 */
	int sum = 0;

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity_webview);
		share = (ImageView) findViewById(R.id.share);
		mQinzi = (ImageView) findViewById(R.id.qinzi);
		mBack = (TextView) findViewById(R.id.back);
		mTitle = (TextView) findViewById(R.id.title);
		mMainShowActivity = (WebView) findViewById(R.id.main_show_activity);
		returns_a = findViewById(R.id.returns_a);

		mMainShowActivity.loadUrl("javascript:function()");
		// Registered before the first loadUrl of the real page, so scripts on that page can
		// already call func.Shart, func.zhifu and the other annotated methods.
		mMainShowActivity.addJavascriptInterface(WebView1.this, "func");
		
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		identifying = intent.getStringExtra("identifying");

		// Mode "3" starts on the organizer introduction title. Every other mode keeps the title
		// the layout gives and shows share.
		if (identifying.equals("3")) {
			share.setVisibility(View.GONE);
			mQinzi.setVisibility(View.GONE);
			mTitle.setText("主办方介绍");
		}else{
			share.setVisibility(View.VISIBLE);
		}
		returns_a.setOnClickListener(this);

		share.setOnClickListener(this);

		mQinzi.setOnClickListener(this);
		intn(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void intn(String url) {

		// A 3-pixel-high, full-width horizontal bar is added as a child of the WebView itself, so
		// it sits over the top of the page; WebChromeClient drives it.
		progressBar = new ProgressBar(getApplicationContext(), null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 3));
		mMainShowActivity.addView(progressBar);
		// Wide viewport plus overview mode zoom pages laid out for wider screens out to fit the
		// width.
		mMainShowActivity.getSettings().setUseWideViewPort(true);
		mMainShowActivity.getSettings().setLoadWithOverviewMode(true);

		WebSettings webSettings = mMainShowActivity.getSettings();
		webSettings.setJavaScriptEnabled(true); // 设置JS可进行

		mMainShowActivity.setWebViewClient(new MyWebViewClient());
		mMainShowActivity.setWebChromeClient(new WebChromeClient());

		mMainShowActivity.loadUrl(url);
	}

	/**
	 * 进度条改变
	 */
	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides. Any lower value shows it again, so a new load after a finished
			// one brings it back.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returns_a:
			mBack.setBackgroundResource(R.drawable.fanhui);
			// The current title decides what back means. From details with sum 0, the activity
			// closes with result 99 in mode "2" and 100 in modes "0", "1" and "3"; other modes do
			// nothing. With sum above 0 it goes back to activities. Activities goes back to intro.
			// Intro closes in mode "3" without setting a result, and otherwise goes back to
			// details.
			String mTi = mTitle.getText().toString();
			if (mTi.equals("活动详情")) {
				if (sum <= 0) {
					if (identifying.equals("1")) {
						setResult(100);
						finish();
					} else if (identifying.equals("2")) {
						setResult(99);
						finish();
					} else if (identifying.equals("0")
							|| identifying.equals("3")) {
						setResult(100);
						finish();
					} 
				} else {
					share.setVisibility(View.GONE);
					mQinzi.setVisibility(View.VISIBLE);
					mTitle.setText("主办方活动");
					sum--;
					mMainShowActivity.goBack();
				}

			} else if (mTi.equals("主办方活动")) {
				share.setVisibility(View.GONE);
				mQinzi.setVisibility(View.GONE);
				mTitle.setText("主办方介绍");
				mMainShowActivity.goBack();
			} else if (mTi.equals("主办方介绍")) {
				if (identifying.equals("3")) {
					finish();
				}else{
					share.setVisibility(View.VISIBLE);
					mQinzi.setVisibility(View.GONE);
					mTitle.setText("活动详情");
					mMainShowActivity.goBack();
				}
				
			}
			break;
		case R.id.share:
			Shart();
			break;
		case R.id.qinzi:
			// Leaves from any page, with the same result codes as back from details: 99 for "2"
			// and 100 for "0", "1" and "3".
			if (identifying.equals("1")) {
				setResult(100);
				finish();
			} else if (identifying.equals("2")) {
				setResult(99);
				finish();
			} else if (identifying.equals("0") || identifying.equals("3")) {
				setResult(100);
				finish();
			} 
			break;
		default:
			break;
		}
	}

	/**
	 * 主界面点击分享
	 */
	@JavascriptInterface
	public void Shart() {
		// Page scripts call this off the main thread, so the WebView read and the share dialog are
		// posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		// The share text is the page title up to its first '-', and a null title becomes "".
		// Example: "Zoo day-Weekend" shares "Zoo day".
		String[] mone = (mMainShowActivity.getTitle() == null ? "" : mMainShowActivity.getTitle()).split("-");
		// The shared link is the url the activity was opened with, not the page currently shown.
		String mFenXiang = url;
		// 初始化SharedSDK
		ShareSDK.initSDK(WebView1.this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl(mFenXiang);
		// text是分享文本
		oks.setText(mone[0]);
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://www.kidsplay.example//Uploads/image/logo.jpg");
		// url是分享链接
		oks.setUrl(mFenXiang);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(mFenXiang);
		// 启动分享GUI
		oks.show(WebView1.this);
			}
		});
	}

	/**
	 * 立即购买点击事件
	 */
	@JavascriptInterface
	public void zhifu(String Url) {
		Intent intent = new Intent();
		// A non-empty stored phone counts as logged in, and the purchase url opens in
		// WebviewActivity with Url1 "1". Otherwise the landing activity opens with identifying "1"
		// and the url is not passed on.
		if (!TextUtils.isEmpty(LoadingActivity.mUserNamePhone)) {
			intent.setClass(getApplicationContext(), WebviewActivity.class);
			intent.putExtra("Url", Url);
			intent.putExtra("Url1", "1");
			startActivity(intent);
		} else {
			intent.setClass(WebView1.this, NewLandingActivity.class);
			intent.putExtra("identifying", "1");
			startActivity(intent);
		}
	}

	@JavascriptInterface
	public String returnId(String idss) {
		// Returns the object wrapped as a one-element JSON array string, e.g.
		// [{"ids":"12","mob":"..."}]. If the stored phone is null, the mob key is left out.
		JSONObject obj = new JSONObject();
		try {
			obj.put("ids", idss);
			obj.put("mob", LoadingActivity.mUserNamePhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String s = obj.toString();
		System.out.println("[" + s + "]");
		return "[" + s + "]";
	}
	/**
	 * 弹出提示框，收藏结果之外的提示转到登录页
	 */
	@JavascriptInterface
	public void duhuakuang(final String content) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			new AlertDialog.Builder(WebView1.this)
			.setTitle("爱宝玩")
			.setMessage(content)
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							
							// Only the two favourite-result messages stay on the page, through
							// mHandler. Any other message opens the landing activity with
							// identifying "1".
							if(content.equals("收藏成功")||content.equals("取消收藏")){
								Message message = new Message();
								message.what = 9;
								mHandler.sendMessage(message);
							}else{
								Intent intent =new Intent();
								intent.setClass(WebView1.this, NewLandingActivity.class);
								intent.putExtra("identifying", "1");
								startActivity(intent);
							}
						}
					}).show();
			}
		});
	}
	
	/**
	 * 收藏提示后恢复活动详情标题
	 */
	@SuppressLint({ "JavascriptInterface", "HandlerLeak" })
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9:
				mTitle.setText("活动详情");
				share.setVisibility(View.VISIBLE);
				break;

			}
		}

	};
	
	@JavascriptInterface
	public String userphone() {
		// Returns the stored phone unchanged, which may be null or empty.
		return LoadingActivity.mUserNamePhone;
	}

	@JavascriptInterface
	public String userphone(String phone) {
		// Same bracketed-array shape as returnId, pairing the stored phone under mob with the
		// page's value under uid.
		JSONObject obj = new JSONObject();
		try {
			obj.put("mob", LoadingActivity.mUserNamePhone);
			obj.put("uid", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String s = obj.toString();
		System.out.println("[" + s + "]");
		return "[" + s + "]";
	}

	@JavascriptInterface
	public String returnIds(String idss, String content) {
		// Like returnId with an added content key, and without the console print.
		JSONObject obj = new JSONObject();
		try {
			obj.put("ids", idss);
			obj.put("content", content);
			obj.put("mob", LoadingActivity.mUserNamePhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String s = obj.toString();
		return "[" + s + "]";
	}
	
	@JavascriptInterface
	public static String zhifuCS(String id) {
		// The id argument is not used; the result is only the stored phone.
		return LoadingActivity.mUserNamePhone;
	}
	
	/**
	 * 拦截页面跳转：外站链接交给系统浏览器，购买链接另开页面，其余按标题切换页面状态
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// After every finished load, runs script that passes document.body.innerHTML to
			// window.handler.show.
			view.loadUrl("javascript:window.handler.show(document.body.innerHTML);");
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			// Links that MainActivity.inApp rejects are consumed here and never load in this
			// WebView.
			if (!MainActivity.inApp(WebView1.this, url)) {
				return true;
			}

			String mText = mTitle.getText().toString();
			String mBuy = "buy";
			// Any url containing "buy" opens a separate screen, gated on login as in zhifu, and
			// the WebView stays on the current page.
			if (url.indexOf(mBuy) != -1) {
				Intent intent = new Intent();
				if (!TextUtils.isEmpty(LoadingActivity.mUserNamePhone)) {
					intent.setClass(getApplicationContext(),
							WebviewActivity.class);
					intent.putExtra("Url", url);
					startActivity(intent);
				} else {
					intent.setClass(WebView1.this, NewLandingActivity.class);
					intent.putExtra("identifying", "1");
					startActivity(intent);
				}

			} else {
				// Other in-app links move the title one step forward: details to intro, intro to
				// activities, and activities to details, which also increments sum. An unknown
				// title loads without changing state.
				if (mText.equals("活动详情")) {
					share.setVisibility(View.GONE);
					mQinzi.setVisibility(View.GONE);
					mTitle.setText("主办方介绍");
				} else if (mText.equals("主办方介绍")) {
					share.setVisibility(View.GONE);
					mQinzi.setVisibility(View.VISIBLE);
					mTitle.setText("主办方活动");
				} else if (mText.equals("主办方活动")) {
					share.setVisibility(View.VISIBLE);
					mQinzi.setVisibility(View.GONE);
					mTitle.setText("活动详情");
					sum++;
				}

				// Loading by hand after returning true keeps navigation in this WebView's history,
				// which the goBack calls in onClick depend on.
				view.loadUrl(url);
			}
			return true;
		}

	}
}
