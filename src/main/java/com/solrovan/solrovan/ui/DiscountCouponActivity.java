/*
 * Loads the user's coupon page in a WebView, with the cached user id appended as the last path
 * segment of the URL. A thin horizontal progress bar sits inside the WebView and follows the
 * chrome client's progress updates, hiding once loading reaches 100. Links tapped inside the page
 * are not followed, and after each page load a script hands the body HTML to a page-side handler.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.justlcw.cache.cache.CacheHelper;

public class DiscountCouponActivity extends Activity {

	private WebView mDiscountCouponWebView;
	private TextView mBack;
	private TextView mTextView1;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount_coupon);

		String userid = CacheHelper.getAlias(getApplicationContext(), "userId");
		String url = "http://www.parenting-portal.example/index.php/Home/Solrovan/couponsy/userid/"
				+ userid;
		init();
		// init must run first so the WebView field is set before intn configures it.
		intn(url);
		mBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mTextView1.setBackgroundResource(R.drawable.fanhui);
				finish();
			}
		});
	}

	private void init() {
		mDiscountCouponWebView = (WebView) findViewById(R.id.discountCouponWebView);
		mBack = (TextView) findViewById(R.id.back);
		mTextView1 = (TextView) findViewById(R.id.textView1);
	}

	private void intn(String url) {
		progressBar = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		// The height of 3 is in pixels, giving a thin bar across the full width above the page.
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
		mDiscountCouponWebView.addView(progressBar);
		// Wide viewport with overview mode lets the page lay out at its own width and then zoom
		// out to fit the screen.
		mDiscountCouponWebView.getSettings().setUseWideViewPort(true);
		mDiscountCouponWebView.getSettings().setLoadWithOverviewMode(true);
		WebSettings webSettings = mDiscountCouponWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		mDiscountCouponWebView.setWebViewClient(new MyWebViewClient());
		mDiscountCouponWebView.setWebChromeClient(new WebChromeClient());
		mDiscountCouponWebView.loadUrl(url);
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			// Returning true tells the WebView the navigation was handled here, so tapped links
			// never load.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs after every finished load and passes document.body.innerHTML to
			// window.handler.show.
			view.loadUrl("javascript:window.handler.show(document.body.innerHTML);");
			super.onPageFinished(view, url);
		}
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; any lower value makes it visible again, so a later load
			// shows it anew.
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
