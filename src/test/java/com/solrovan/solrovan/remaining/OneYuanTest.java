/*
 * Builds the one-yuan deals screen with userId 1 and fixed coordinates, then waits for the first
 * page. It checks that load-more adds nothing and toasts that there is no more data. The first
 * deal's grab button must open WebView1 on that deal's detail URL. An offline test runs load-more
 * and refresh through the shared failure check once rows are shown.
 */
package com.solrovan.solrovan.remaining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.OneYuanToRob;
import com.solrovan.solrovan.ui.OneYuanToRobActivity;
import com.solrovan.solrovan.ui.WebView1;
import com.solrovan.solrovan.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the one-yuan deals come from the backend page by page; 立即抢 opens WebView1 on that activity. */
public class OneYuanTest extends AppTest {

    @Test
    public void dealsPageByPageAndGrab() {
        CacheHelper.setAlias(RuntimeEnvironment.getApplication(), "userId", "1");
        // The static coordinates are set before the screen is built, in both tests.
        LoadingActivity.jingdu = "121.47";
        LoadingActivity.weidu = "31.23";
        OneYuanToRobActivity a = Robolectric.buildActivity(OneYuanToRobActivity.class).setup().get();
        XListView list = a.findViewById(R.id.listInfo);
        ListAdapter rows = list.getAdapter();
        // Header and footer views count in the adapter, so only a count above both means a deal
        // arrived.
        waitFor(() -> rows.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // For example, one header, three deals and one footer give 5 - 1 - 1 = 3.
        int deals = rows.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        assertEquals(3, deals);

        a.onLoadMore();
        // The toast is the sign that the empty next page was handled, and the count below must not
        // change.
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(deals, rows.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The first deal sits right after the headers.
        OneYuanToRob first = (OneYuanToRob) rows.getItem(list.getHeaderViewsCount());
        // With no view to reuse and a bare FrameLayout parent, getView inflates a fresh row whose
        // button can be clicked without laying out the list.
        View row = rows.getView(list.getHeaderViewsCount(), null, new FrameLayout(a));
        row.findViewById(R.id.immediatelyGrab).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebView1.class.getName(), next.getComponent().getClassName());
        // The detail URL joins the deal's act id and userId 1.
        assertEquals("http://www.mallsite.example/index.php/Home/Solrovan/detail/id/" + first.getAct_id() + "/userid/1",
                next.getStringExtra("url"));
        assertEquals("1", next.getStringExtra("identifying"));
    }

    @Test
    public void offline() throws Exception {
        LoadingActivity.jingdu = "121.47";
        LoadingActivity.weidu = "31.23";
        XListView list = Robolectric.buildActivity(OneYuanToRobActivity.class).setup().get().findViewById(R.id.listInfo);
        waitFor(() -> rows(list) > 0);
        failed(list, () -> loadMore(list));
        failed(list, () -> refresh(list));
    }
}
