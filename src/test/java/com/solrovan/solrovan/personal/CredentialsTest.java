/*
 * Tests the cards screen. rateAnOrder finds a card that is still waiting for a review, writes a
 * review of exactly 100 characters, and checks that it reaches the backend. It then checks that
 * the card's row loses its review button after the list reloads. loggedOutAsks covers the login
 * prompt shown to a logged-out user. offline makes the list fail, then turns on
 * backend.Backend.offline and checks that the publish button can be pressed again.
 */
package com.solrovan.solrovan.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.MyCredentials;
import com.solrovan.solrovan.ui.EvaluateActivity;
import com.solrovan.solrovan.ui.MyCredentialsActivity;
import com.solrovan.solrovan.view.SolrovanDialog;
import com.solrovan.solrovan.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CredentialsTest extends PersonalTest {

	@Test
	public void rateAnOrder() throws Exception {
		String id = login("13800000001", "123456");
		MyCredentialsActivity a = Robolectric.buildActivity(MyCredentialsActivity.class).setup().get();
		XListView list = a.findViewById(R.id.myCredentialsList);
		waitFor(() -> rows(list) > 0);
		int p = 0;
		// The loop has no bound, so the first loaded rows must include a card whose review button
		// is visible.
		while (row(list, p).findViewById(R.id.pingjia).getVisibility() != View.VISIBLE) {
			p++;
		}
		// p + 1 skips the header row.
		MyCredentials card = (MyCredentials) list.getAdapter().getItem(p + 1);
		assertTrue(((TextView) row(list, p).findViewById(R.id.validity)).getText().toString().matches("有效期: \\d{4}-\\d\\d-\\d\\d"));
		row(list, p).findViewById(R.id.pingjia).performClick();
		Intent rate = next(a);
		assertEquals(card.getOrder_id(), rate.getStringExtra("OrderId"));

		EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, rate).setup().get();
		EditText text = e.findViewById(R.id.appraise);
		// Builds 100 copies of '好' by replacing each '\0' in a 100-character array.
		String hundred = new String(new char[100]).replace('\0', '好');
		text.append(hundred);
		// 100 characters leave none to spare. The counter reads zero, so the limit is 100.
		assertEquals("还剩0字", ((TextView) e.findViewById(R.id.textNumber)).getText().toString());
		text.append("多");
		assertEquals("字数已超出输入的最大限制", ShadowToast.getTextOfLatestToast());
		// The 101st character is refused, and the field keeps exactly the 100.
		assertEquals(hundred, text.getText().toString());

		((RatingBar) e.findViewById(R.id.roundRatingBar)).setRating(4);
		e.findViewById(R.id.publishAppraise).performClick();
		waitFor(e::isFinishing);
		// Publishing ends the review screen with result 123. The cards screen's reload is
		// triggered with that same code below.
		assertEquals(123, shadowOf(e).getResultCode());
		assertEquals("评论成功!!", ShadowToast.getTextOfLatestToast());

		String stored = http(API + "Index/myComment/userid/" + id + "/page/1", null).getJSONArray("data").toString();
		// The stored star is the string "4", matching the rating that was set.
		assertTrue(stored.contains("\"content\":\"" + hundred + "\"") && stored.contains("\"star\":\"4\""));
		Thread.sleep(400); // the app's GET cache keeps a reply for 300 ms
		shadowOf(a).receiveResult(rate, 123, null);
		waitFor(() -> judged(list, card.getId()));
	}

	/** The card's row is back from the backend without its "待评价" button. */
	static boolean judged(XListView list, String cardId) {
		// Counts two short of the adapter: one extra row sits before the data, hence i + 1, and
		// one after. Returns false when the card is not listed.
		for (int i = 0; i < list.getAdapter().getCount() - 2; i++) {
			if (((MyCredentials) list.getAdapter().getItem(i + 1)).getId().equals(cardId)) {
				return row(list, i).findViewById(R.id.pingjia).getVisibility() == View.GONE;
			}
		}
		return false;
	}

	@Test
	public void loggedOutAsks() {
		logout();
		MyCredentialsActivity a = Robolectric.buildActivity(MyCredentialsActivity.class).setup().get();
		Dialog d = null;
		// Keeps the last shown SolrovanDialog. If none was shown, d stays null and the next line
		// fails.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			d = shown instanceof SolrovanDialog ? shown : d;
		}
		assertTrue(d.isShowing());
		assertEquals("你暂未登录无法看到详情信息,请先登录", ((TextView) d.findViewById(R.id.dialog_text)).getText().toString());
		// Cancelling the login prompt closes the cards screen.
		d.findViewById(R.id.dialog_cancel).performClick();
		assertTrue(a.isFinishing());
	}

	/** With the network down the list's indicators stop, and a review can be sent again. */
	@Test
	public void offline() throws Exception {
		login("13800000001", "123456");
		XListView list = Robolectric.buildActivity(MyCredentialsActivity.class).setup().get().findViewById(R.id.myCredentialsList);
		waitFor(() -> rows(list) > 0);
		failed(list, () -> loadMore(list));
		failed(list, () -> refresh(list));
		// The review screen is built with an empty Intent, so no order id is passed to it.
		View publish = Robolectric.buildActivity(EvaluateActivity.class, new Intent()).setup().get().findViewById(R.id.publishAppraise);
		// The offline flag is set only around this one press and cleared in finally, so tests
		// after it find the backend reachable.
		backend.Backend.offline = true;
		try {
			publish.performClick();
			// A publish that fails makes the button clickable again.
			waitFor(publish::isClickable);
		} finally {
			backend.Backend.offline = false;
		}
	}
}
