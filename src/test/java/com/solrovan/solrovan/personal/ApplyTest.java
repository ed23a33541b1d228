/*
 * Tests the my-applications screen on its two tabs, after logging in through PersonalTest with a
 * phone number and password. The joins tab opens an entry in WebView1. The second tab, switched in
 * by zrw, lists joinFindPlay entries and opens one in MainWebView. An entry is deleted there and
 * checked against the backend. Expected row counts come from the same backend endpoints the screen
 * reads. offline checks that a failed load more or refresh ends.
 */
package com.solrovan.solrovan.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.Apply;
import com.solrovan.solrovan.ui.ApplyActivity;
import com.solrovan.solrovan.ui.MainWebView;
import com.solrovan.solrovan.ui.WebView1;
import com.solrovan.solrovan.xlistview.XListView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ApplyTest extends PersonalTest {

	@Test
	public void bothTabsListOpenAndDelete() throws Exception {
		// login returns the backend's user id. The id is used in the URLs the test rebuilds.
		String id = login("13800000001", "123456");
		Robolectric.buildActivity(MainActivity.class).setup();
		ApplyActivity a = Robolectric.buildActivity(ApplyActivity.class).setup().get();
		XListView list = a.findViewById(R.id.applyList);
		int joins = http(API + "Index/myJoin/userid/" + id + "/page/1", null).getJSONArray("data").length();
		waitFor(() -> rows(list) == joins);
		// Position 1 is the first data row, below the header.
		Apply first = (Apply) list.getAdapter().getItem(1);
		list.performItemClick(null, 1, 0);
		Intent open = next(a);
		assertEquals(WebView1.class.getName(), open.getComponent().getClassName());
		// WebView1 gets its address under the extra "url", in lower case. MainWebView below gets
		// "Url".
		assertTrue(open.getStringExtra("url").endsWith("/detail/id/" + first.getAct_id() + "/userid/" + id));
		loadMore(list);
		waitFor(() -> "没有更多数据!!".equals(ShadowToast.getTextOfLatestToast()));
		// Clears the toast history, so the toast checked later can only come from the second tab.
		ShadowToast.reset();

		a.findViewById(R.id.zrw).performClick();
		int plays = http(API + "User/joinFindPlay/userid/" + id + "/page/1", null).getJSONArray("data").length();
		waitFor(() -> rows(list) == plays);
		Apply play = (Apply) list.getAdapter().getItem(1);
		list.performItemClick(null, 1, 0);
		open = next(a);
		assertEquals(MainWebView.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getStringExtra("Url").contains("/playDetail/id/" + play.getJid() + "/"));

		// Deletes the first play entry, the one captured as play above.
		row(list, 0).findViewById(R.id.ll_menu).performClick();
		waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(plays - 1, rows(list));
		// optJSONArray returns null when the reply has no data array, for example once the list is
		// empty. The assertion accepts that as deleted too.
		JSONArray left = http(API + "User/joinFindPlay/userid/" + id + "/page/1", null).optJSONArray("data");
		assertFalse(left != null && left.toString().contains("\"jid\":\"" + play.getJid() + "\""));
	}

	@Test
	public void offline() throws Exception {
		login("13800000001", "123456");
		XListView list = Robolectric.buildActivity(ApplyActivity.class).setup().get().findViewById(R.id.applyList);
		// The test only needs some rows to be loaded before it makes both requests fail.
		waitFor(() -> rows(list) > 0);
		failed(list, () -> loadMore(list));
		failed(list, () -> refresh(list));
	}
}
