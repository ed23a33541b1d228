/*
 * Tests the two web detail screens by handing page links straight to their WebViewClient and
 * reading the title bar. Links within the site change the title, and back walks the titles in
 * reverse until the screen finishes. Outside links go to another activity instead, and a buy link
 * opens the payment web screen or, when logged out, the login screen. WebView1 also exposes
 * userphone and duhuakuang, which page scripts call. The identifying extra changes the result code
 * a closing WebView1 returns: 100 when logged in with "1", and 99 when logged out with "2".
 */
package com.solrovan.solrovan.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.ui.NewLandingActivity;
import com.solrovan.solrovan.ui.WebView1;
import com.solrovan.solrovan.ui.WebView2;
import com.solrovan.solrovan.ui.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class DetailPageTest extends PersonalTest {

	static final String DETAIL = "http://www.kidsplay.example/index.php/Home/Solrovan/detail/id/1/userid/1";
	static final String MERCHANT = "http://www.kidsplay.example/index.php/Home/Solrovan/merchant/id/1";
	static final String MERCHANT_ACTS = "http://www.kidsplay.example/index.php/Home/Solrovan/merchantActivity/id/1";
	static final String BUY = "http://www.kidsplay.example/index.php/Home/Solrovan/buy/id/1";
	static final String OUTSIDE = "http://www.outside.test/page";

	static Activity open(Class<? extends Activity> c, String identifying) {
		// Every screen opens on the detail page of activity 1 for user 1. Only identifying differs
		// between calls.
		Intent i = new Intent().putExtra("url", DETAIL).putExtra("identifying", identifying);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.title)).getText().toString();
	}

	/** A link tapped in the page, handed to the screen's WebViewClient as the WebView would. */
	static void link(Activity a, String url) {
		WebView web = a.findViewById(R.id.main_show_activity);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Uses the String overload that takes a URL. The screen's answer is ignored, and the test
		// reads its effects instead.
		client.shouldOverrideUrlLoading(web, url);
	}

	static void back(Activity a) {
		a.findViewById(R.id.returns_a).performClick();
	}

	/** Taps 确定 on the latest dialog. */
	static void ok() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the button click posted to the main looper before the test reads the screen.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void webView1WalksTitlesAndBuys() throws Exception {
		login("13800000001", "123456");
		Activity a = open(WebView1.class, "1");
		// an outside link goes to the browser, not beside the bridge
		link(a, OUTSIDE);
		assertEquals(OUTSIDE, next(a).getDataString());
		// The outside link leaves the loaded page as it was. DETAIL stays the last URL loaded.
		assertEquals(DETAIL, shadowOf((WebView) a.findViewById(R.id.main_show_activity)).getLastLoadedUrl());
		// forward through the links, then back through the same titles
		String[] links = { MERCHANT, MERCHANT_ACTS, DETAIL, MERCHANT };
		// titles[0] is the opening title, and titles[i + 1] is the title after links[i]. Going
		// back from the fourth link shows titles[3], then titles[2], titles[1] and titles[0].
		String[] titles = { "活动详情", "主办方介绍", "主办方活动", "活动详情", "主办方介绍" };
		for (int i = 0; i < links.length; i++) {
			link(a, links[i]);
			assertEquals(titles[i + 1], title(a));
		}
		for (int i = links.length - 1; i >= 0; i--) {
			back(a);
			assertEquals(titles[i], title(a));
		}

		link(a, BUY);
		Intent buy = next(a);
		assertEquals(WebviewActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(BUY, buy.getStringExtra("Url"));

		WebView1 w = (WebView1) a;
		// Returns the logged-in phone number together with the uid it was given, as a one-element
		// JSON array.
		assertEquals("[{\"mob\":\"13800000001\",\"uid\":\"7\"}]", w.userphone("7"));
		link(a, MERCHANT);
		// Called from another thread, the way page script reaches the bridge. The dialog therefore
		// has to be awaited.
		new Thread(() -> w.duhuakuang("收藏成功")).start(); // from the page's script, on the bridge thread
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
		ok();
		// Confirming "收藏成功" leaves the title on 活动详情, although MERCHANT was the last link opened.
		assertEquals("活动详情", title(a));
		w.duhuakuang("请先登录");
		ok();
		// Confirming "请先登录" opens the login screen.
		assertEquals(NewLandingActivity.class.getName(), next(a).getComponent().getClassName());
		back(a);
		assertTrue(a.isFinishing());
		// Going back from the opening page ends a logged-in WebView1 that was opened with
		// identifying "1".
		assertEquals(100, shadowOf(a).getResultCode());

		logout();
		Activity out = open(WebView1.class, "2");
		link(out, BUY);
		Intent login = next(out);
		assertEquals(NewLandingActivity.class.getName(), login.getComponent().getClassName());
		// A logged-out buy asks for login and passes identifying "1".
		assertEquals("1", login.getStringExtra("identifying"));
		back(out);
		assertEquals(99, shadowOf(out).getResultCode());
	}

	@Test
	public void webView2FromASearch() {
		Activity a = open(WebView2.class, "4");
		// WebView2 starts with an empty title, and an outside link leaves the title empty.
		assertEquals("", title(a));
		link(a, OUTSIDE);
		assertEquals(OUTSIDE, next(a).getDataString());
		assertEquals("", title(a));
		link(a, DETAIL);
		assertEquals("活动详情", title(a));
		link(a, MERCHANT);
		assertEquals("主办方介绍", title(a));
		back(a);
		assertEquals("活动详情", title(a));
		back(a);
		assertEquals("", title(a));
		back(a);
		// The third back goes past the opening page and closes the screen.
		assertTrue(a.isFinishing());
	}
}
