/*
 * Shows the web page named by the url extra in a WebView, with JavaScript enabled. A thin progress
 * bar runs across its top while the page loads. Back closes the screen, and share opens the
 * one-key share dialog with fixed text.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solrovan.solrovan.R;

public class ExpertDetailsActivity extends Activity implements View.OnClickListener {

	private ProgressBar progressBar;
	/** 返回键 */
	private View mReturns_a;
	private TextView mBack;
	/** 分享 */
	private ImageView mShare;
	/** 专家详情 */
	private WebView mExperDetailsWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_details);
		String url = getIntent().getStringExtra("url");
		init();
		// Built in code, full width and 3 px tall, and added as a child of the WebView so it sits
		// over the top of the page.
		progressBar = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
		mExperDetailsWeb.addView(progressBar);
		mExperDetailsWeb.loadUrl(url);
		WebSettings webSettings = mExperDetailsWeb.getSettings();
		// 设置WebView属性，能够执行Javascript脚本
		webSettings.setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView.
		mExperDetailsWeb.setWebViewClient(new WebViewClient());
		// The inner WebChromeClient drives the progress bar from page load progress.
		mExperDetailsWeb.setWebChromeClient(new WebChromeClient());
	}

	/** 页面初始化 */
	private void init() {
		mReturns_a = findViewById(R.id.returns_a);
		mBack = (TextView) findViewById(R.id.back);
		mShare = (ImageView) findViewById(R.id.share);
		mExperDetailsWeb = (WebView) findViewById(R.id.experDetailsWeb);
		mReturns_a.setOnClickListener(this);
		mShare.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returns_a:
			mBack.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.share:
			// The share SDK is initialised on each share tap, right before the dialog is built.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			// 关闭sso授权
			oks.disableSSOWhenAuthorize();
			oks.setTitle(getString(R.string.share));
			// titleUrl是标题的网络链接
			oks.setTitleUrl("");
			// text是分享文本
			oks.setText("我在爱宝玩发现了一个有趣的活动，快来参加吧。");
			oks.setUrl("");
			oks.setSite(getString(R.string.app_name));
			// siteUrl是分享此内容的网站地址
			oks.setSiteUrl("");

			// 启动分享GUI
			oks.show(this);
			break;
		}
	}

	/**
	 * Hides the bar at 100 and otherwise shows it with the current value. A later load of 40
	 * therefore makes it visible again at 40.
	 */
	public class WebChromeClient extends android.webkit.WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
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
}
