/*
 * Checks the personal centre against the backend after logging in and loading the profile. The
 * three counters on screen must equal the values the count helper reads from their APIs, and the
 * head image must come from the loader. Each of ten entries must then start its own screen.
 * Without a stored login, the centre only shows a toast.
 */
package com.solrovan.solrovan.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.duanxin.ReplenishMessage;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.ui.AccountBalanceActivity;
import com.solrovan.solrovan.ui.ApplyActivity;
import com.solrovan.solrovan.ui.DailyRecordActivity;
import com.solrovan.solrovan.ui.DiscussMessagesActivity;
import com.solrovan.solrovan.ui.InterestActivity;
import com.solrovan.solrovan.ui.MenuListShowActivity;
import com.solrovan.solrovan.ui.OrderManagementActivity;
import com.solrovan.solrovan.ui.PersonalCenterActivity;
import com.solrovan.solrovan.ui.SheZhiActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonalCenterTest extends PersonalTest {

	/**
	 * Reads the key from the first element of data at API + path + /userid/ + id; for path
	 * User/myJoinNum and id 5 that is .../Api/User/myJoinNum/userid/5. An empty data array or a
	 * missing key throws a JSONException.
	 */
	static String count(String path, String id, String key) throws Exception {
		JSONObject o = http(API + path + "/userid/" + id, null);
		return o.getJSONArray("data").getJSONObject(0).getString(key);
	}

	/** The picture came from the image loader, not from the layout (the loader may have set it before setup returns). */
	static boolean loaded(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.main_hend;
	}

	@Test
	public void countersAndEntries() throws Exception {
		String id = login("13800000001", "123456");
		profile();
		Thread.sleep(400); // the app's GET cache keeps a reply for 300 ms
		PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		TextView interest = a.findViewById(R.id.interestNumber);
		TextView apply = a.findViewById(R.id.applyNumber);
		TextView release = a.findViewById(R.id.releaseNumber);
		ImageView head = a.findViewById(R.id.hend);
		// The backend is read after the screen is built, and the wait below lets the screen's own
		// requests catch up.
		String i = count("index/myFavoriteNum", id, "interestNum");
		String j = count("User/myJoinNum", id, "registeredNum");
		String r = count("User/mySendActNum", id, "publishedNum");
		// All four conditions are waited on together, so the wait ends only once every counter and
		// the head picture have arrived.
		waitFor(() -> interest.getText().toString().equals(i) && apply.getText().toString().equals(j)
				&& release.getText().toString().equals(r) && loaded(head));
		assertEquals("朵朵妈妈", ((TextView) a.findViewById(R.id.hendName)).getText().toString());

		// Pairs of view id and expected activity; the personal-data row and the head picture both
		// lead to ReplenishMessage.
		Object[][] entries = { { R.id.personalData, ReplenishMessage.class }, { R.id.hend, ReplenishMessage.class },
				{ R.id.interest, InterestActivity.class }, { R.id.apply, ApplyActivity.class },
				{ R.id.release, MenuListShowActivity.class }, { R.id.discussMessages, DiscussMessagesActivity.class },
				{ R.id.accountBalance, AccountBalanceActivity.class }, { R.id.orderManagement, OrderManagementActivity.class },
				{ R.id.dailyRecord, DailyRecordActivity.class }, { R.id.setting, SheZhiActivity.class } };
		for (Object[] e : entries) {
			// The started intent is taken right after each click, so every entry is matched with
			// its own screen.
			a.findViewById((Integer) e[0]).performClick();
			assertEquals(((Class<?>) e[1]).getName(), next(a).getComponent().getClassName());
		}
	}

	@Test
	public void loggedOut() {
		// Clearing the SP preferences and the static phone leaves the app with no stored user.
		logout();
		Robolectric.buildActivity(PersonalCenterActivity.class).setup();
		assertEquals("账号未登录!", ShadowToast.getTextOfLatestToast());
	}
}
