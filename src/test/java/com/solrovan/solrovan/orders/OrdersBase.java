package com.solrovan.solrovan.orders;

import android.content.Context;

import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The orders, diary and comments tests: a user logged in as the login screens leave it. */
public abstract class OrdersBase extends AppTest {

	/**
	 * Backend API base; the URLs below add a controller, an action and path parameters.
	 */
	static final String API = "http://www.kidsclub.example/index.php/Api/";

	/** Keeps what the login screens keep for a user of the backend's seed. */
	static void login(String userId, String mobile, String name, String pic) {
		Context app = RuntimeEnvironment.getApplication();
		// userId and MyId both hold the user id, as the login screens leave them.
		CacheHelper.setAlias(app, "userId", userId);
		CacheHelper.setAlias(app, "mPhone", mobile);
		CacheHelper.setAlias(app, "MyId", userId);
		CacheHelper.setAlias(app, "MyName", name);
		CacheHelper.setAlias(app, "MyPic", pic);
		LoadingActivity.mUserNamePhone = mobile;
	}

	/** The rows of a backend list page, 0 past the end. */
	static int count(String url) throws Exception {
		JSONObject json = http(url, null);
		// Any status but 200 counts as an empty page, so a page past the end gives 0.
		return json.getInt("status") == 200 ? json.getJSONArray("data").length() : 0;
	}

	/** HttpUtils keeps a GET reply for 300 ms; a reload of the same page waits it out as a user would. */
	static void pause() throws InterruptedException {
		// 350 ms is the 300 ms cache plus a 50 ms margin.
		Thread.sleep(350);
	}

}
