/*
 * Shows a web page in a WebView, picking one of three header modes by comparing the "Url" extra
 * with two prebuilt URLs and storing the choice in i, which the back button later reads. The
 * page's script reaches this activity through the "func" bridge, which can reload, show dialogs,
 * open a payment page and return JSON strings built from LoadingActivity's phone value. Links are
 * loaded in the same view and switch the header to detail mode. The filter button starts an area
 * picker, and its result becomes a search URL loaded in place.
 */
package com.solrovan.solrovan.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainWebView extends Activity {

	WebView mMainShowActivity;
	TextView mTitleWeb;
	ProgressBar progressBar;
	private TextView mTitle;
	private TextView screen;
	private ImageView share;
	// Built when the instance is created, from LoadingActivity's current location and phone
	// statics; onCreate selects mode 1 only on an exact string match, and onActivityResult falls
	// back to it for an unknown area.
	String urlString1 = "http://parenting-api.example/api/Paternity/index.php/activity/index.html?lng="+LoadingActivity.jingdu+"&lat="+LoadingActivity.weidu+"&mob="+LoadingActivity.mUserNamePhone;
	String urlString2 = "http://parenting-api.example/api/Paternity/index.php/tash/index.html?lng="+LoadingActivity.jingdu+"&lat="+LoadingActivity.weidu;
	String id = "";
	String mFenXiangUrl;
	// Header mode: 1 when opened on urlString1, 2 on urlString2, otherwise 0.
	int i;
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity_webview);
		mTitleWeb = (TextView) findViewById(R.id.title_web);
		mTitle = (TextView) findViewById(R.id.title);
		screen = (TextView) findViewById(R.id.screen);
		share = (ImageView) findViewById(R.id.share);
		TextView returns_a = (TextView) findViewById(R.id.returns_a);
		returns_a.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishes when the title still shows the mode's landing title, or always in mode
				// 0; otherwise steps back in history. For example, in mode 1 after a link set the
				// detail title, back goes back once and restores the landing title and filter
				// button.
				if(mTitle.getText().toString().equals("亲子活动")&&i==1||mTitle.getText().toString().equals("找人玩")&&i==2||i==0){
					finish();
				}else{
					mMainShowActivity.goBack();
					if(i==1){
						mTitle.setText("亲子活动");
						screen.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		screen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainWebView.this, AreaScreenActivity.class);
				// Request code 9 is matched in onActivityResult, together with result code 9.
				startActivityForResult(intent,9);
			}
		});
		share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Shart();
			}
		});
		mMainShowActivity=(WebView) findViewById(R.id.main_show_activity);
		// Exposes this activity to page script as "func", so every @JavascriptInterface method
		// below is callable from the page.
		mMainShowActivity.addJavascriptInterface(this, "func");
		Intent intent = getIntent();
		// Both the "asd" and the "Url" extras are required; if either is missing, equals throws
		// here or at the Url comparison.
		if(intent.getStringExtra("asd").equals("1")){
			mTitleWeb.setVisibility(View.VISIBLE);
		}
		mFenXiangUrl = intent.getStringExtra("Url");
		if(mFenXiangUrl.equals(urlString1)){
			mTitle.setText("亲子活动");
			screen.setVisibility(View.VISIBLE);
			share.setVisibility(View.GONE);
			i=1;
		}else if(mFenXiangUrl.equals(urlString2)){
			mTitle.setText("找人玩");
			i=2;
		}else{
			screen.setVisibility(View.GONE);
			share.setVisibility(View.VISIBLE);
		}
		
		intn(mFenXiangUrl);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	
	private void intn(String url) {
		// A 3-pixel horizontal bar added as a child of the WebView, so it sits over the page;
		// WebChromeClient shows, updates and hides it.
		progressBar =  new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT , 3));
		mMainShowActivity.addView(progressBar);
		WebSettings webSettings = mMainShowActivity.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		mMainShowActivity.loadUrl(url);
		
		WebSettings ws = mMainShowActivity.getSettings();
		ws.setJavaScriptEnabled(true);
		// WebChromeClient here is the inner class below, not the platform one.
		mMainShowActivity.setWebViewClient(new MyWebViewClient());// 设置Web视图
		mMainShowActivity.setWebChromeClient(new WebChromeClient());
	}
	@JavascriptInterface
	public void renovateactivity(){
		// Bridge methods are called off the UI thread, so view work is posted with runOnUiThread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		mMainShowActivity.reload(); 
			}
		});
	}
	@JavascriptInterface
	public void duhuakuang(final String content){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		new AlertDialog.Builder(MainWebView.this)
		.setTitle("爱宝玩")
		.setMessage(content)
		.setPositiveButton("确定", null).show();
			}
		});
	}
	@JavascriptInterface
	public void zhifu(String Url) {
		// An empty phone value means no user is logged in, so a prompt dialog is shown instead of
		// opening the page.
		if(!"".equals(LoadingActivity.mUserNamePhone)){
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), WebviewActivity.class);
			intent.putExtra("Url", Url);
			startActivity(intent);
		}else{
			duhuakuang("请先登录再报名");
		}
	}
	@JavascriptInterface
	public String userphone() {		
		 return LoadingActivity.mUserNamePhone;
	}
	
	@JavascriptInterface
	public void Shart(){
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl(mFenXiangUrl);
		// text是分享文本
		oks.setText("我在爱宝玩发现了一个有趣的活动，快来参加吧。");
		oks.setUrl(mFenXiangUrl);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(mFenXiangUrl);

		// 启动分享GUI
		oks.show(this);
	}
	@JavascriptInterface
	public String userphone(String uid) {
		
		 // Returns a one-element JSON array string holding an object with mob and uid, for example
		 // [{...}] around the two fields.
		 JSONObject obj=new JSONObject();
		 try {
			 obj.put("mob",LoadingActivity.mUserNamePhone);
			 obj.put("uid",uid);	
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		 String phone=obj.toString();
		 System.out.println("["+phone+"]");
		 return "["+phone+"]";
	}
	@JavascriptInterface
	public String returnIds(String ids,String content) {
		
		 // Same bracket-wrapped form as userphone(String), with ids, content and mob.
		 JSONObject obj=new JSONObject();
		 try {
			 obj.put("ids", ids);
			 obj.put("content",content);
			 obj.put("mob",LoadingActivity.mUserNamePhone);
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		 String json=obj.toString();
		 return "["+json+"]";
	}
	@JavascriptInterface
	public String returnId(String ids) {
		
		JSONObject obj=new JSONObject();
		try {
			obj.put("ids", ids);
			obj.put("mob",LoadingActivity.mUserNamePhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json=obj.toString();
		System.out.println("["+json+"]");
		return "["+json+"]";
	}
	@JavascriptInterface
	public static String zhifuCS(String id) {
		return LoadingActivity.mUserNamePhone;
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		// URL回调
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// Always returns true: URLs rejected by MainActivity.inApp are not loaded at all, and
			// the rest load in this view with the header switched to detail mode.
			if (!MainActivity.inApp(MainWebView.this, url)) {
				return true;
			}
			view.loadUrl(url);
			mTitle.setText("活动详情");
			screen.setVisibility(View.GONE);
			share.setVisibility(View.VISIBLE);
			
			return true;
		}
	}

	public class WebChromeClient extends android.webkit.WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// At 100 the bar hides; any later lower value makes it visible again before the new
			// progress is set.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}

			super.onProgressChanged(view, newProgress);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Base search URL ends in "search=", and the picked area name appends its code; an
		// unlisted name loads urlString1 instead. The code runs only when both codes are 9, and
		// data must then be non-null.
		String url = "http://family-app.example/api/Paternity/index.php/Activity/search/index.html?lng="+LoadingActivity.jingdu+"&lat="+LoadingActivity.weidu+"&mob="+LoadingActivity.mUserNamePhone+"&search=";
		if (requestCode==9 && resultCode==9) {
			// 按所选区域拼接搜索参数
			String area = data.getExtras().getString("screen");
			if (area.equals("卢湾区")) {
				url = url+"r1";
			}else if (area.equals("徐汇区")) {
				url = url+"r2";
			}else if (area.equals("静安区")) {
				url = url+"r3";
			}else if (area.equals("长宁区")) {
				url = url+"r4";
			}else if (area.equals("闵行区")) {
				url = url+"r12";
			}else if (area.equals("浦东新区")) {
				url = url+"r5";
			}else if (area.equals("黄浦区")) {
				url = url+"r6";
			}else if (area.equals("普陀区")) {
				url = url+"r7";
			}else if (area.equals("闸北区")) {
				url = url+"r8";
			}else if (area.equals("虹口区")) {
				url = url+"r9";
			}else if (area.equals("杨浦区")) {
				url = url+"r10";
			}else if (area.equals("宝山区")) {
				url = url+"r13";
			}else if(area.equals("松江区")) {
				url = url+"r5937";
			}else if(area.equals("嘉定区")) {
				url = url+"r5938";
			}else if(area.equals("青浦区")) {
				url = url+"r5939";
			}else if(area.equals("奉贤区")) {
				url = url+"r8846";
			}else if(area.equals("金山区")) {
				url = url+"r8847";
			}else if(area.equals("崇明县区")) {
				url = url+"r8848";
			}else{
				url = urlString1;
			}
			mMainShowActivity.loadUrl(url);
			System.out.println(LoadingActivity.mUserNamePhone);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
