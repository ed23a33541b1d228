/*
 * Shows the page named by the Url extra in a JavaScript-enabled WebView, with a thin load progress
 * bar on top. It works like the expert details screen but has no share action and does not remove
 * the window title.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrovan.solrovan.R;

public class GroupPurchaseDetailsActivity extends Activity {

	private View mBack;
	private ProgressBar progressBar;
	private WebView mShowActivity;
	private TextView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_purchase_details);
		init();
		// The extra key is Url with a capital U, unlike the url key read by the expert details
		// screen.
		String url = getIntent().getStringExtra("Url");
		// The bar is 3 px tall and full width, and is added inside the WebView so it overlays the
		// page top.
		progressBar = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
		mShowActivity.addView(progressBar);
		mShowActivity.loadUrl(url);
		// 获取webView的属性，能够使其执行javaScript脚本
		mShowActivity.getSettings().setJavaScriptEnabled(true);
		mShowActivity.setWebViewClient(new WebViewClient());
		// Progress updates reach the inner class below, which hides the bar once progress reaches
		// 100.
		mShowActivity.setWebChromeClient(new WebChromeClient());

	}

	private void init() {
		mBack = findViewById(R.id.returns_a);
		back = (TextView) findViewById(R.id.back);
		mShowActivity = (WebView) findViewById(R.id.show_activity);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swaps the back label's background, then closes the screen.
				back.setBackgroundResource(R.drawable.fanhui);
				finish();
			}
		});

	}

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
