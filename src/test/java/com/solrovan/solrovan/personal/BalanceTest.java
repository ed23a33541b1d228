/*
 * Follows a withdrawal of the whole balance from start to finish. The balance is shown, the
 * withdrawal dialog is filled in and sent, and the backend balance drops to zero. A new balance
 * screen then refuses a second withdrawal. The history screen lists the new withdrawal first. The
 * test ends by checking that a reused history row is reset and that a failed refresh keeps the
 * history.
 */
package com.solrovan.solrovan.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.TouchBalance;
import com.solrovan.solrovan.ui.AccountBalanceActivity;
import com.solrovan.solrovan.ui.TouchBalanceActivity;
import com.solrovan.solrovan.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BalanceTest extends PersonalTest {

	@Test
	public void withdrawAllThenRefusedThenInHistory() throws Exception {
		String id = login("13800000001", "123456");
		// The balance is read as a double, and the screen formats it the way Java prints a double.
		// A balance of 12.5 is shown as "￥12.5元", and zero as "￥0.0元".
		double before = http(API + "User/myBalance/userid/" + id, null).getDouble("data");
		AccountBalanceActivity a = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
		TextView shown = a.findViewById(R.id.myBalance);
		waitFor(() -> shown.length() > 0);
		assertEquals("￥" + before + "元", shown.getText().toString());

		a.findViewById(R.id.notSufficientFunds).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(before + "元", ((TextView) ask.findViewById(R.id.dialog_text1)).getText().toString());
		((EditText) ask.findViewById(R.id.alipay)).setText("tester@alipay.example");
		ask.findViewById(R.id.dialog_sure1).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.complete) != null); // the reply, not the progress dialog
		// After a withdrawal of everything the backend reports exactly 0, with no tolerance.
		assertEquals(0, http(API + "User/myBalance/userid/" + id, null).getDouble("data"), 0);
		// The withdraw request must appear among those recorded in asked, under this https
		// address.
		assertTrue(asked.contains("https://www.kidmall.example/index.php/Api/User/myWithdraw"));
		ShadowDialog.getLatestDialog().findViewById(R.id.complete).performClick();
		// Pressing complete on the reply dialog closes the balance screen and leaves the
		// confirmation toast.
		assertTrue(a.isFinishing());
		assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

		Thread.sleep(400); // the app's GET cache keeps a reply for 300 ms
		AccountBalanceActivity again = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
		TextView zero = again.findViewById(R.id.myBalance);
		waitFor(() -> zero.length() > 0);
		assertEquals("￥0.0元", zero.getText().toString());
		again.findViewById(R.id.notSufficientFunds).performClick();
		// The refusal is a toast, raised with the balance at zero.
		assertEquals("您的余额不足无法提现", ShadowToast.getTextOfLatestToast());

		again.findViewById(R.id.touchBalance).performClick();
		Intent history = next(again);
		TouchBalanceActivity h = Robolectric.buildActivity(TouchBalanceActivity.class, history).setup().get();
		XListView list = h.findViewById(R.id.touchBalanceList);
		int total = http(API + "User/myBalanceDetail/userid/" + id + "/page/1", null).getJSONArray("data").length();
		waitFor(() -> rows(list) == total);
		// Position 1, the first data row, is the newest record. Its money is the old balance in
		// Double.toString form.
		TouchBalance newest = (TouchBalance) list.getAdapter().getItem(1);
		assertEquals("tester@alipay.example", newest.getAlipayNum());
		assertEquals(String.valueOf(before), newest.getMoney());
		assertEquals("tester@alipay.example",
				((TextView) row(list, 0).findViewById(R.id.withdrawalAccount0)).getText().toString());

		loadMore(list);
		waitFor(() -> "没有更多信息!!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(total, rows(list));

		// a record in a state the list has no layout for shows none of the row it reuses
		View reused = row(list, 0);
		// State "1" has no layout in the list. Rebinding the reused row with it must hide the
		// style-0 block the row showed before.
		newest.setState("1");
		list.getAdapter().getView(1, reused, list);
		assertEquals(View.GONE, reused.findViewById(R.id.itemStyle0).getVisibility());

		failed(list, () -> refresh(list)); // a failed refresh keeps the history
		assertEquals(total, rows(list));
	}
}
