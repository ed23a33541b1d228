/*
 * Exercises the diary screen against the seeded notes of user 1. It pages through the list, opens
 * an entry that has two pictures and views one of them full screen, writes a new entry, and
 * deletes the opened one. The detail activity d stays alive after the new entry is saved, and its
 * delete button is pressed at the end. The backend's page URLs, built from NOTES plus the page
 * number, supply the expected counts. offline checks that a failed load more or refresh leaves the
 * paging where it was.
 */
package com.solrovan.solrovan.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.DailyRecord;
import com.solrovan.solrovan.ui.DailyRecordActivity;
import com.solrovan.solrovan.ui.DailyRecordDetailsActivity;
import com.solrovan.solrovan.ui.RecordActivity;
import com.solrovan.solrovan.ui.ShowViewPagerActivity;
import com.solrovan.solrovan.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DiaryTest extends OrdersBase {

	/**
	 * Followed by the page number and "/type/0" to form one page of notes.
	 */
	static final String NOTES = API + "User/myNoteList/userid/1/p/";

	/**
	 * Shifts by one past the list's header, so i is the data index, with 0 as the first entry.
	 */
	static DailyRecord item(XListView list, int i) {
		return (DailyRecord) list.getAdapter().getItem(i + 1);
	}

	@Test
	public void diary() throws Exception {
		login("1", "13800000001", "朵朵妈妈", "head1.png");
		DailyRecordActivity a = Robolectric.buildActivity(DailyRecordActivity.class).setup().get();
		assertEquals("朵朵妈妈", ((TextView) a.findViewById(R.id.name)).getText().toString());
		XListView list = a.findViewById(R.id.dailyRecordList);
		// first is page 1 on its own; both is pages 1 and 2 together. For example, 10 and 3 would
		// give 10 rows after the first load and 13 after load more.
		int first = count(NOTES + "1/type/0"), both = first + count(NOTES + "2/type/0");
		waitFor(() -> rows(list) == first);
		loadMore(list);
		waitFor(() -> rows(list) == both);
		// The refresh asks for page 1 again, the same URL as the first load. Waiting out the GET
		// cache makes it fetch anew.
		pause();
		refresh(list);
		waitFor(() -> rows(list) == first);

		// an entry with two pictures, and its second picture full screen
		int k = 0;
		// The loop has no upper bound, so page 1 must hold an entry with exactly two pictures.
		while (item(list, k).getPics().size() != 2) {
			k++;
		}
		String id = item(list, k).getId();
		// Position k + 1, because the list's header takes position 0.
		list.performItemClick(null, k + 1, 0);
		DailyRecordDetailsActivity d = Robolectric.buildActivity(DailyRecordDetailsActivity.class, next(a)).setup().get();
		// The detail title indents the text with two full-width spaces.
		assertEquals("　　" + item(list, k).getText(), ((TextView) d.findViewById(R.id.title)).getText().toString());
		ListView pics = d.findViewById(R.id.imageShow);
		assertEquals(2, pics.getAdapter().getCount());
		// This picture list has no header, so position 1 is the second picture. The pager must
		// open on item 1.
		pics.performItemClick(null, 1, 0);
		Intent show = next(d);
		assertEquals(ShowViewPagerActivity.class.getName(), show.getComponent().getClassName());
		ViewPager pager = Robolectric.buildActivity(ShowViewPagerActivity.class, show).setup().get().findViewById(R.id.viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		// a new entry comes first after saving
		a.findViewById(R.id.record).performClick();
		Intent write = next(a);
		RecordActivity r = Robolectric.buildActivity(RecordActivity.class, write).setup().get();
		((EditText) r.findViewById(R.id.recordText)).setText("今天看了樱花");
		r.findViewById(R.id.save).performClick();
		waitFor(r::isFinishing);
		assertEquals(200, shadowOf(r).getResultCode());
		pause();
		// Handing the writer's result code 200 back to the diary screen makes it reload. The pause
		// just before keeps the cached page 1 from hiding the new entry.
		shadowOf(a).receiveResult(write, 200, null);
		waitFor(() -> rows(list) > 0 && "今天看了樱花".equals(item(list, 0).getText()));

		// deleting the entry opened above
		d.findViewById(R.id.empty).performClick();
		waitFor(d::isFinishing);
		assertEquals(200, shadowOf(d).getResultCode());
		// Both pages are searched, because the new entry may have pushed entry k onto page 2.
		String all = http(NOTES + "1/type/0", null).toString() + http(NOTES + "2/type/0", null).toString();
		assertFalse(all.contains("\"id\":\"" + id + "\""));
	}

	/** A load more that fails leaves the page where it was: the next one brings page 2; a failed refresh ends too. */
	@Test
	public void offline() throws Exception {
		login("1", "13800000001", "朵朵妈妈", "head1.png");
		XListView list = Robolectric.buildActivity(DailyRecordActivity.class).setup().get().findViewById(R.id.dailyRecordList);
		int first = count(NOTES + "1/type/0"), both = first + count(NOTES + "2/type/0");
		waitFor(() -> rows(list) == first);
		failed(list, () -> loadMore(list));
		// The failed load more left the page counter on 1, so this load more still brings page 2.
		loadMore(list);
		waitFor(() -> rows(list) == both);
		failed(list, () -> refresh(list));
	}
}
