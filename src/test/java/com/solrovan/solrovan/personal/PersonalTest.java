package com.solrovan.solrovan.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.example.duanxin.ReplenishMessage;
import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.After;

/** The personal-centre tests: a user logged in as the login screens leave it, and the backend read directly. */
public abstract class PersonalTest extends AppTest {

	/**
	 * Base of every backend call the personal tests make directly; paths are appended after it.
	 */
	static final String API = "http://www.kidsapp.example/index.php/Api/";

	/** UIL is one per process, and each test has an Application of its own: MyApplication initialises it anew. */
	@After
	public void releaseImageLoader() {
		ImageLoader.getInstance().destroy();
	}

	/** Logs in through the backend and keeps what MobilePhoneLoginActivity keeps; returns the user id. */
	static String login(String mobile, String pwd) throws Exception {
		// The form body carries the mobile number and password. The user id and token come back
		// under "data".
		JSONObject data = http(API + "Login/login", "mobile=" + mobile + "&pwd=" + pwd).getJSONObject("data");
		Context app = RuntimeEnvironment.getApplication();
		CacheHelper.setAlias(app, "userId", data.getString("userid"));
		CacheHelper.setAlias(app, "userToken", data.getString("token"));
		CacheHelper.setAlias(app, "mPhone", mobile);
		// Static field, so it outlives the activity and is what profile() passes to the profile
		// screen as "phone".
		LoadingActivity.mUserNamePhone = mobile;
		return data.getString("userid");
	}

	static void logout() {
		// commit() writes synchronously, so the next activity built already sees the cleared
		// preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE).edit().clear().commit();
		// Empty, not null, which is how the tests mark "no phone" elsewhere too.
		LoadingActivity.mUserNamePhone = "";
	}

	/** Opens the profile screen, which loads the profile and caches MyId, MyName and MyPic. */
	static void profile() {
		Activity p = Robolectric.buildActivity(ReplenishMessage.class,
				new Intent().putExtra("phone", LoadingActivity.mUserNamePhone)).setup().get();
		// The profile loads asynchronously. MyName being cached is the sign that the load
		// finished.
		waitFor(() -> CacheHelper.getAlias(p, "MyName") != null);
	}

}
