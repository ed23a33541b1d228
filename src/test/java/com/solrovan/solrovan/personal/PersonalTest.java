package com.solrovan.solrovan.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.example.duanxin.ReplenishMessage;
import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.After;

/** The personal-centre tests: a user logged in as the login screens leave it, and the backend read directly. */
public abstract class PersonalTest extends AppTest {

	static final String API = "http://www.kidsapp.example/index.php/Api/";

	/** UIL is one per process, and each test has an Application of its own: MyApplication initialises it anew. */
	@After
	public void releaseImageLoader() {
		ImageLoader.getInstance().destroy();
	}

	/** Logs in through the backend and keeps what MobilePhoneLoginActivity keeps; returns the user id. */
	static String login(String mobile, String pwd) throws Exception {
		JSONObject data = http(API + "Login/login", "mobile=" + mobile + "&pwd=" + pwd).getJSONObject("data");
		Context app = RuntimeEnvironment.getApplication();
		CacheHelper.setAlias(app, "userId", data.getString("userid"));
		CacheHelper.setAlias(app, "userToken", data.getString("token"));
		CacheHelper.setAlias(app, "mPhone", mobile);
		LoadingActivity.mUserNamePhone = mobile;
		return data.getString("userid");
	}

	static void logout() {
		RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE).edit().clear().commit();
		LoadingActivity.mUserNamePhone = "";
	}

	/** A GET (or a form POST when a body is given) straight to the backend. */
	static JSONObject http(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		InputStream in = c.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			buf.write(b);
		}
		return new JSONObject(buf.toString("UTF-8"));
	}

	/** The rows a list screen shows, without the XListView header and footer. */
	static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The row view at a data position, bound by the list's adapter as the list would. */
	static View row(ListView list, int position) {
		ListAdapter a = list.getAdapter();
		return a.getView(position + list.getHeaderViewsCount(), null, list);
	}

	/** Taps the XListView footer ("查看更多"). */
	static void loadMore(ListView list) {
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		((android.view.ViewGroup) footer).getChildAt(0).performClick();
	}

	/** Opens the profile screen, which loads the profile and caches MyId, MyName and MyPic. */
	static void profile() {
		Activity p = Robolectric.buildActivity(ReplenishMessage.class,
				new Intent().putExtra("phone", LoadingActivity.mUserNamePhone)).setup().get();
		waitFor(() -> CacheHelper.getAlias(p, "MyName") != null);
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
