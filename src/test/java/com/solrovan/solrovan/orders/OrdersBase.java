package com.solrovan.solrovan.orders;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;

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

	/** The rows of a backend list page, 0 past the end. */
	static int count(String url) throws Exception {
		JSONObject json = http(url, null);
		return json.getInt("status") == 200 ? json.getJSONArray("data").length() : 0;
	}

	/** HttpUtils keeps a GET reply for 300 ms; a reload of the same page waits it out as a user would. */
	static void pause() throws InterruptedException {
		Thread.sleep(350);
	}

	/** Runs a list's refresh or load more with the network down: on the failure both indicators stop, and the list agrees with its adapter. */
	public static void failed(ListView list, Runnable action) throws InterruptedException {
		TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
		pause();
		backend.Backend.offline = true;
		try {
			action.run();
			assertEquals(list.getAdapter().getCount(), list.getCount());
			waitFor(() -> header.getText().toString().startsWith("下拉刷新") && "查看更多".equals(footer.getText().toString()));
		} finally {
			backend.Backend.offline = false;
		}
	}
}
