/*
 * Tests the order-management screen for users 1 and 2 against the backend's paid and unpaid order
 * lists. paidTab opens an ended order's detail, asks for a refund and follows its progress.
 * cancelAndDeleteFromDetail cancels one order from the list and deletes another from its detail.
 * unpaidTab switches tabs, then pays and deletes. at finds an order by id in the adapter's data.
 * Callers add 1 to that index for list positions, because of the header. pause comes before each
 * action whose list reload would otherwise get a cached reply.
 */
package com.solrovan.solrovan.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.OrderInfo;
import com.solrovan.solrovan.ui.OrderManagementActivity;
import com.solrovan.solrovan.ui.OrderdetailActivity;
import com.solrovan.solrovan.ui.ReimburseActivity;
import com.solrovan.solrovan.ui.WebviewActivity;
import com.solrovan.solrovan.view.SolrovanDialog3;
import com.solrovan.solrovan.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends OrdersBase {

	/**
	 * Prefixes of the paid and unpaid order lists. Tests append a user id and "/page/N".
	 */
	static final String PAID = API + "Index/myPaidOrder/userid/", UNPAID = API + "Index/myUnpaidOrder/userid/";

	/** The data position of an order in the list, -1 if it is not there. */
	static int at(XListView list, String orderId) {
		// The wrapped adapter holds only the orders, so the index found is free of the header
		// offset.
		ListAdapter data = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < data.getCount(); i++) {
			if (((OrderInfo) data.getItem(i)).getOrder_id().equals(orderId)) {
				return i;
			}
		}
		return -1;
	}

	static String time(String seconds) {
		// Takes Unix seconds as a string. For example, "60" becomes 60000 ms, which is "1970-01-01
		// 00:01:00" when the default time zone is UTC. A non-numeric string makes parseLong throw.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000L));
	}

	@Test
	public void paidTab() throws Exception {
		login("1", "13800000001", "朵朵妈妈", "head1.png");
		OrderManagementActivity a = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
		XListView list = a.findViewById(R.id.orderList);
		// User 1's seed has two paid orders, and load more finds no third one.
		waitFor(() -> rows(list) == 2);
		loadMore(list);
		waitFor(() -> "亲,没有更多的信息了!!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, rows(list));

		// an ended order: its detail, then a refund request and its progress
		int i = at(list, "2");
		// Position i + 1 skips the header.
		list.performItemClick(null, i + 1, 0);
		OrderdetailActivity d = Robolectric.buildActivity(OrderdetailActivity.class, next(a)).setup().get();
		TextView created = d.findViewById(R.id.creationTime);
		TextView paidAt = d.findViewById(R.id.paymentTime);
		waitFor(() -> paidAt.getText().length() > 0);
		// Reads the same order from the backend, so the shown times can be compared with its
		// create_time and confirm_time fields.
		org.json.JSONObject order = http(API + "index/myOrderDetail/orderid/2", null).getJSONArray("data").getJSONObject(0);
		assertEquals(time(order.getString("create_time")), created.getText().toString());
		assertEquals(time(order.getString("confirm_time")), paidAt.getText().toString());
		// The two fields must hold different times, so the detail does not show one timestamp
		// twice.
		assertNotEquals(created.getText().toString(), paidAt.getText().toString());
		assertEquals("小厨房工作室", ((TextView) d.findViewById(R.id.zbf)).getText().toString());
		assertEquals(R.drawable.huodongjiehshu,
				shadowOf(((ImageView) d.findViewById(R.id.events)).getDrawable()).getCreatedFromResId());

		row(list, i).findViewById(R.id.orderOperate).performClick();
		// Waits out the GET cache, so the list reload that follows the refund fetches the orders
		// again.
		pause();
		ShadowDialog.getLatestDialog().findViewById(R.id.complete).performClick();
		// Order "2" is looked up again, because the reload can change its index.
		waitFor(() -> "申请退款操作已成功!".equals(ShadowToast.getTextOfLatestToast()) && at(list, "2") >= 0);
		View hint = row(list, at(list, "2")).findViewById(R.id.hint);
		assertEquals(View.VISIBLE, hint.getVisibility());
		hint.performClick();
		Intent progress = next(a);
		assertEquals(ReimburseActivity.class.getName(), progress.getComponent().getClassName());
		ReimburseActivity r = Robolectric.buildActivity(ReimburseActivity.class, progress).setup().get();
		assertEquals("SO20150102002", ((TextView) r.findViewById(R.id.orderNumber)).getText().toString());
		assertEquals(a.getString(R.string.info_hint12), ((TextView) r.findViewById(R.id.textView3)).getText().toString());

		// a row reused for an order in a state the list has no icons for shows none of the old order's
		int o = at(list, "1");
		// Rebinds an existing row view to changed data: is_valid is set to "1" and getView gets
		// that row as its convertView. The operate button must then be hidden rather than left
		// over from the old state.
		View reused = row(list, o);
		((OrderInfo) list.getAdapter().getItem(o + 1)).setIs_valid("1");
		list.getAdapter().getView(o + 1, reused, list);
		assertEquals(View.GONE, reused.findViewById(R.id.orderOperate).getVisibility());
	}

	@Test
	public void cancelAndDeleteFromDetail() throws Exception {
		login("2", "13800000002", "乐乐爸爸", "head2.png");
		OrderManagementActivity a = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
		XListView list = a.findViewById(R.id.orderList);
		waitFor(() -> rows(list) == 2);

		// cancelling an ongoing order asks first, then the backend cancels it and the list drops it
		row(list, at(list, "5")).findViewById(R.id.orderOperate).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// The backend still has both orders while the question is open. Nothing is cancelled
		// before the user confirms.
		assertEquals(2, count(PAID + "2/page/1"));
		ask.findViewById(R.id.dialog_sure).performClick();
		// SolrovanDialog3 carries the cancel reply. Its complete button is pressed after the cache
		// wait.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SolrovanDialog3);
		pause();
		ShadowDialog.getLatestDialog().findViewById(R.id.complete).performClick();
		waitFor(() -> rows(list) == 1 && at(list, "5") == -1);
		assertEquals(1, count(PAID + "2/page/1"));

		// deleting from the detail returns to a list without it
		list.performItemClick(null, 1, 0);
		Intent open = next(a);
		OrderdetailActivity d = Robolectric.buildActivity(OrderdetailActivity.class, open).setup().get();
		d.findViewById(R.id.deleteOrder).performClick();
		waitFor(d::isFinishing);
		// Deleting from the detail ends it with result 100. Handing that code back to the list
		// makes it reload.
		assertEquals(100, shadowOf(d).getResultCode());
		pause();
		shadowOf(a).receiveResult(open, 100, null);
		waitFor(() -> "亲,没有更多的信息了!!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(list));
		assertEquals(0, count(PAID + "2/page/1"));
	}

	@Test
	public void unpaidTab() throws Exception {
		login("1", "13800000001", "朵朵妈妈", "head1.png");
		OrderManagementActivity a = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
		XListView list = a.findViewById(R.id.orderList);
		int paid = count(PAID + "1/page/1");
		waitFor(() -> rows(list) == paid);
		// The wfk button switches the list to unpaid orders. The row count expected next comes
		// from the unpaid endpoint.
		a.findViewById(R.id.wfk).performClick();
		int unpaid = count(UNPAID + "1/page/1");
		waitFor(() -> rows(list) == unpaid);
		assertTrue(unpaid > 0);
		// Position 1 is the first unpaid order. Its id must appear at the end of the payment page
		// URL.
		String id = ((OrderInfo) list.getAdapter().getItem(1)).getOrder_id();

		row(list, 0).findViewById(R.id.payment).performClick();
		Intent pay = next(a);
		assertEquals(WebviewActivity.class.getName(), pay.getComponent().getClassName());
		assertTrue(pay.getStringExtra("Url").endsWith("/unPayidOrderDetail/orderid/" + id));

		// ll_menu1 deletes the order straight from its row. The list, the id lookup and the
		// backend must all lose it.
		row(list, 0).findViewById(R.id.ll_menu1).performClick();
		waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(unpaid - 1, rows(list));
		assertEquals(-1, at(list, id));
		assertEquals(unpaid - 1, count(UNPAID + "1/page/1"));
	}

	/** After a load more (one failed, one past the end), an order deleted from its detail leaves page 1 shown. */
	@Test
	public void deleteAfterLoadMore() throws Exception {
		// Calling startBackend before and again in finally gives this deleting test, and the test
		// after it, a backend started afresh.
		startBackend();
		try {
			login("1", "13800000001", "朵朵妈妈", "head1.png");
			OrderManagementActivity a = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
			XListView list = a.findViewById(R.id.orderList);
			waitFor(() -> rows(list) == 2);
			failed(list, () -> loadMore(list));
			// The failed load more kept page 2 due, so this one reaches past the end and gets the
			// no-more toast.
			loadMore(list);
			waitFor(() -> "亲,没有更多的信息了!!".equals(ShadowToast.getTextOfLatestToast()));
			list.performItemClick(null, 1, 0);
			Intent open = next(a);
			OrderdetailActivity d = Robolectric.buildActivity(OrderdetailActivity.class, open).setup().get();
			d.findViewById(R.id.deleteOrder).performClick();
			waitFor(d::isFinishing);
			pause();
			shadowOf(a).receiveResult(open, 100, null);
			// After the reload only page 1 is shown, which now has one order left of the two.
			waitFor(() -> rows(list) == 1);
		} finally {
			pause(); // the list's reply above stays cached for the next test otherwise
			startBackend();
		}
	}
}
