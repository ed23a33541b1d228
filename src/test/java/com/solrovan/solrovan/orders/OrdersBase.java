package com.solrovan.solrovan.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The orders, diary and comments tests: a user logged in as the login screens leave it. */
public abstract class OrdersBase extends AppTest {

	static final String API = "http://www.kidsclub.example/index.php/Api/";

	/** Keeps what the login screens keep for a user of the backend's seed. */
	static void login(String userId, String mobile, String name, String pic) {
		Context app = RuntimeEnvironment.getApplication();
		CacheHelper.setAlias(app, "userId", userId);
		CacheHelper.setAlias(app, "mPhone", mobile);
		CacheHelper.setAlias(app, "MyId", userId);
		CacheHelper.setAlias(app, "MyName", name);
		CacheHelper.setAlias(app, "MyPic", pic);
		LoadingActivity.mUserNamePhone = mobile;
	}

	/** A GET straight to the backend. */
	static JSONObject get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			buf.write(b);
		}
		return new JSONObject(buf.toString("UTF-8"));
	}

	/** The rows of a backend list page, 0 past the end. */
	static int count(String url) throws Exception {
		JSONObject json = get(url);
		return json.getInt("status") == 200 ? json.getJSONArray("data").length() : 0;
	}

	static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The row view at a data position, bound by the list's adapter. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	/** Taps the XListView header (refresh) or footer (load more). */
	static void refresh(ListView list) {
		((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).performClick();
	}

	static void loadMore(ListView list) {
		((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** HttpUtils keeps a GET reply for 300 ms; a reload of the same page waits it out as a user would. */
	static void pause() throws InterruptedException {
		Thread.sleep(350);
	}
}
