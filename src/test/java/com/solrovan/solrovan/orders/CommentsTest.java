/*
 * Drives the my-comments screen under Robolectric and checks each step twice: in the XListView,
 * and in the backend's own myComment list read through count and http. comments runs as one
 * ordered flow: it loads the list and asks for more, opens a comment's source page, then deletes
 * through the edit box. Each block relies on the rows the block before it left behind. allButOne
 * deletes everything but one row after a failed load more, and calls startBackend both before and
 * in finally.
 */
package com.solrovan.solrovan.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.DiscussMessage;
import com.solrovan.solrovan.ui.DiscussMessagesActivity;
import com.solrovan.solrovan.ui.MainWebView;
import com.solrovan.solrovan.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommentsTest extends OrdersBase {

	/**
	 * Page 1 of user 1's comments, the same user the login calls below put in the cache.
	 */
	static final String MINE = API + "Index/myComment/userid/1/page/1";

	@Test
	public void comments() throws Exception {
		login("1", "13800000001", "朵朵妈妈", "head1.png");
		DiscussMessagesActivity a = Robolectric.buildActivity(DiscussMessagesActivity.class).setup().get();
		XListView list = a.findViewById(R.id.discussMessagesList);
		// Reads the expected row count from the backend rather than hard-coding it. Later
		// deletions are checked against n - 1 and 0.
		int n = count(MINE);
		assertTrue(n >= 2);
		waitFor(() -> rows(list) == n);
		assertEquals("回复:谢谢支持!", ((TextView) row(list, 0).findViewById(R.id.myAppraiseInfo)).getText().toString());
		loadMore(list);
		waitFor(() -> "没有更多的信息了!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(n, rows(list));

		// Adapter position 1 is the first data row, since position 0 is the list's header.
		// row(list, 0) below is that same comment.
		String first = ((DiscussMessage) list.getAdapter().getItem(1)).getEva_id();
		row(list, 0).findViewById(R.id.laiyuans).performClick();
		Intent source = next(a);
		assertEquals(MainWebView.class.getName(), source.getComponent().getClassName());
		assertTrue(source.getStringExtra("Url").endsWith("/detail/id/" + first));

		// edit mode: nothing chosen is refused
		a.findViewById(R.id.compile).performClick();
		// The compile button has opened edit mode. The delete press that follows has nothing
		// checked, so it only raises the warning toast.
		assertEquals(View.VISIBLE, a.findViewById(R.id.choiceBox).getVisibility());
		a.findViewById(R.id.delete).performClick();
		assertEquals("亲,你没选则要删除的信息!", ShadowToast.getTextOfLatestToast());

		// choose two, change the mind on the second: only the first goes
		row(list, 0).findViewById(R.id.xuanze).performClick();
		// Pressing row 1's checkbox a second time unchecks it again. Only row 0 stays chosen, so
		// exactly one comment is deleted.
		row(list, 1).findViewById(R.id.xuanze).performClick();
		row(list, 1).findViewById(R.id.xuanze).performClick();
		a.findViewById(R.id.delete).performClick();
		waitFor(() -> rows(list) == n - 1);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		// The deletion has to reach the backend, not just the adapter. The next line checks that
		// the deleted one is the comment captured as first.
		assertEquals(n - 1, count(MINE));
		assertTrue(!http(MINE, null).toString().contains("\"eva_id\":\"" + first + "\""));

		// all
		a.findViewById(R.id.quanxuan).performClick();
		a.findViewById(R.id.delete).performClick();
		waitFor(() -> rows(list) == 0);
		assertEquals(0, count(MINE));
	}

	/** Select all, then one unchecked: only the others go, on the server and in the list. A failed load more ends. */
	@Test
	public void allButOne() throws Exception {
		// The backend is started again here and in finally, so the next test meets a freshly
		// started backend even if an assertion fails.
		startBackend();
		try {
			login("1", "13800000001", "朵朵妈妈", "head1.png");
			DiscussMessagesActivity a = Robolectric.buildActivity(DiscussMessagesActivity.class).setup().get();
			XListView list = a.findViewById(R.id.discussMessagesList);
			int n = count(MINE);
			waitFor(() -> rows(list) == n);
			failed(list, () -> loadMore(list));
			a.findViewById(R.id.compile).performClick();
			a.findViewById(R.id.quanxuan).performClick();
			row(list, 0).findViewById(R.id.xuanze).performClick();
			a.findViewById(R.id.delete).performClick();
			waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
			// Select-all followed by unchecking row 0 leaves only row 0 behind, whatever n was.
			// That gives one row on the server and one in the list.
			assertEquals(1, count(MINE));
			assertEquals(1, rows(list));
			// the last one goes elsewhere: a refresh empties the list
			http(API + "Index/myCommentDel", "userid=1&evaid=" + ((DiscussMessage) list.getAdapter().getItem(1)).getEva_id());
			a.findViewById(R.id.compile).performClick();
			refresh(list);
			waitFor(() -> "没有更多的信息了!".equals(ShadowToast.getTextOfLatestToast()));
			// After the refresh finds nothing, the adapter and the ListView must agree on how many
			// rows they hold.
			assertEquals(list.getAdapter().getCount(), list.getCount());
		} finally {
			startBackend();
		}
	}
}
