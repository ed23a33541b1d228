package com.solrovan.solrovan.xlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list screens read data.get(position - 1): XListView has exactly one header row. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	@Test
	public void rowOneIsTheFirstItem() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> data = Arrays.asList("a", "b", "c");
		final List<String> clicked = new ArrayList<String>();
		XListView list = new XListView(activity, null);
		list.setPullLoadEnable(true);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, data));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clicked.add(data.get(position - 1));
			}
		});
		activity.setContentView(list);

		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(5, list.getCount());
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		assertEquals(Arrays.asList("a"), clicked);
	}
}
