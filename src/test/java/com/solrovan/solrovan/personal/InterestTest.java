/*
 * Drives the favourites screen for a user logged in through the backend. The test counts the
 * user's favourites straight from the API and waits for the list to show that many rows. It then
 * opens one favourite and deletes one, and checks that the personal centre's counter dropped by
 * one. A second test lets the first page load, then runs load-more and refresh through the shared
 * failure check.
 */
package com.solrovan.solrovan.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.Interest;
import com.solrovan.solrovan.ui.InterestActivity;
import com.solrovan.solrovan.ui.PersonalCenterActivity;
import com.solrovan.solrovan.ui.WebView1;
import com.solrovan.solrovan.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InterestTest extends PersonalTest {

	/**
	 * profile() runs before InterestActivity is built so the cached profile is already in place.
	 * The open comes before the delete so the clicked row still exists when its act id is read.
	 */
	@Test
	public void listOpenDelete() throws Exception {
		String id = login("13800000001", "123456");
		profile();
		InterestActivity a = Robolectric.buildActivity(InterestActivity.class).setup().get();
		XListView list = a.findViewById(R.id.interestList);
		// The expected count is read from the backend's first favourites page rather than fixed in
		// the test.
		int favs = http(API + "index/myFavorite/userid/" + id + "/page/1", null).getJSONArray("data").length();
		waitFor(() -> rows(list) == favs);
		// Adapter position 1 is read and then clicked, so the URL check below uses the act id of
		// the row that was opened.
		Interest first = (Interest) list.getAdapter().getItem(1);
		list.performItemClick(null, 1, 0);
		Intent open = next(a);
		assertEquals(WebView1.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("identifying"));
		assertTrue(open.getStringExtra("url").endsWith("/detail/id/" + first.getAct_id() + "/userid/" + id));

		// Tapping the first row's menu area deletes it; the 删除成功! toast is the signal that the
		// delete reply has been handled.
		row(list, 0).findViewById(R.id.ll_menu).performClick();
		waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(favs - 1, rows(list));
		// One fewer favourite must also show on a freshly built personal centre.
		counter(favs - 1);
	}

	/** The personal centre's favourites counter shows n. */
	static void counter(int n) throws InterruptedException {
		Thread.sleep(400); // the app's GET cache keeps a reply for 300 ms
		TextView c = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get().findViewById(R.id.interestNumber);
		waitFor(() -> c.getText().toString().equals(String.valueOf(n)));
	}

	@Test
	public void offline() throws Exception {
		login("13800000001", "123456");
		XListView list = Robolectric.buildActivity(InterestActivity.class).setup().get().findViewById(R.id.interestList);
		waitFor(() -> rows(list) > 0);
		// Load-more and refresh are each handed to failed separately, and only after the first
		// page is on screen.
		failed(list, () -> loadMore(list));
		failed(list, () -> refresh(list));
	}
}
