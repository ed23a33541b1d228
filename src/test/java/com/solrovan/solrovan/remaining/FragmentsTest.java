package com.solrovan.solrovan.remaining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.Information;
import com.solrovan.solrovan.framgment.EventFramgment;
import com.solrovan.solrovan.framgment.ExpertFramgment;
import com.solrovan.solrovan.framgment.HomeFramgment;
import com.solrovan.solrovan.ui.CallOnFavourable;
import com.solrovan.solrovan.ui.ConditionActivity;
import com.solrovan.solrovan.ui.DistrictActivity;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The fragments that no screen hosts, each hosted in a plain activity: home, experts, events. */
public class FragmentsTest extends AppTest {

    /**
     * Adds the fragment to the content view and runs the transaction at once, so getView() is not
     * null when this returns.
     */
    static ActivityController<FragmentActivity> host(Fragment f) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        c.get().getSupportFragmentManager().executePendingTransactions();
        return c;
    }

    /**
     * Identifies the drawable an ImageView shows by the resource it was created from.
     */
    static int badge(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void home() throws Exception {
        // The phone also goes into the IsTop URL below, so the expected count matches what the
        // fragment asks for.
        LoadingActivity.mUserNamePhone = "13800000001";
        HomeFramgment f = new HomeFramgment();
        ActivityController<FragmentActivity> c = host(f);
        ListView list = f.getView().findViewById(R.id.listInfo);
        ListAdapter rows = list.getAdapter();
        // The backend's own answer gives the expected number of rows.
        int n = http("http://www.kidsapp.example/index.php/Api/Solrovan/IsTop/mob/13800000001", null).getJSONArray("data").length();
        waitFor(() -> rows(list) == n);

        // a row reused for the one-yuan activity (tags 3, more shops and coupons) shows its three badges
        View reused = row(list, 0);
        // Row 0's view is passed as convertView, so every badge must be set for item 3 rather than
        // left from row 0.
        rows.getView(3, reused, list);
        // Confirms position 3 is the item whose badges are expected.
        assertEquals("海洋馆奇妙夜", ((Information) rows.getItem(3)).getTheme());
        assertEquals(Arrays.asList(R.drawable.yyw, R.drawable.ddkx, R.drawable.mf),
                Arrays.asList(badge(reused, R.id.yyw), badge(reused, R.id.ddkx), badge(reused, R.id.mf)));

        // back from a detail page where the activity was collected: the list is fetched anew, not appended
        http("http://www.kidsapp.example/index.php/Api/Solrovan/collection", "userid=1&actid=1");
        Thread.sleep(400); // the app's GET cache keeps a reply for 300 ms
        // Request code 123 and result code 6 are what the fragment answers with a reload.
        f.onActivityResult(123, 6, null);
        // Starts at 1 and waits until a refetched item shows collection "0".
        waitFor(() -> IntStream.range(1, rows.getCount()).anyMatch(i -> "0".equals(((Information) rows.getItem(i)).getCollection())));
        // The same count as before shows the list was replaced, not appended to.
        assertEquals(n, rows(list));

        // the banner's autoscroll thread ends with the view
        c.destroy();
        // Frames of inner classes also start with the fragment's class name, so any thread still
        // running its code keeps this waiting.
        waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(e -> e.getClassName().startsWith(HomeFramgment.class.getName())));
    }

    @Test
    public void expertsRefreshFailing() throws Exception {
        ExpertFramgment f = new ExpertFramgment();
        host(f);
        ListView list = f.getView().findViewById(R.id.expertList);
        waitFor(() -> rows(list) > 0);
        failed(list, () -> refresh(list)); // the list drops the rows that the refresh emptied, before the reply
        assertEquals("你的的网络可能有问题!", ShadowToast.getTextOfLatestToast());
        // The rows removed by the refresh are not brought back when it fails.
        assertEquals(0, rows(list));
    }

    @Test
    public void eventsFilterAreaAndRefresh() throws Exception {
        // Filters add segments after this base. The fragment gets it as its "url" argument.
        String base = "http://www.kids-events.example/index.php/Home/Solrovan/activityList";
        EventFramgment f = new EventFramgment();
        Bundle args = new Bundle();
        args.putString("url", base);
        f.setArguments(args);
        host(f);
        WebView page = f.getView().findViewById(R.id.main_show_activity);

        // a type without a tag
        ConditionActivity filter = Robolectric.buildActivity(ConditionActivity.class).setup().get();
        filter.findViewById(R.id.handWork).performClick();
        filter.findViewById(R.id.notarize).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A type without a tag adds only a /type segment.
        assertEquals(base + "/type/1", shadowOf(page).getLastLoadedUrl());

        // one area, then another, then all areas
        ListView areas = Robolectric.buildActivity(DistrictActivity.class).setup().get().findViewById(R.id.districtList);
        areas.performItemClick(null, 1, 1);
        areas.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The second area replaces the first: only one /city segment is in the URL.
        assertEquals(base + "/type/1/city/" + CallOnFavourable.mCountries1[2], shadowOf(page).getLastLoadedUrl());
        areas.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // All areas removes the /city segment and keeps the type.
        assertEquals(base + "/type/1", shadowOf(page).getLastLoadedUrl());

        // a detail link to an outside site goes to the browser, not to the detail page
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://outside.example/detail/1");
        assertEquals(Intent.ACTION_VIEW, next(f.getActivity()).getAction());

        // the page's refresh, message and chat calls come on the bridge thread and are done on the main thread
        LoadingActivity.mUserNamePhone = "";
        Thread bridge = new Thread(() -> {
            f.renovateactivity();
            f.duhuakuang("收藏成功");
            f.sixin("2", "乐乐爸爸");
        });
        bridge.start();
        bridge.join();
        // Nothing has reloaded yet after join, so the calls were posted rather than run on the
        // bridge thread.
        assertEquals(0, shadowOf(page).getReloadInvocations());
        // The reload, the dialog and the toast all appear only once the main looper has run the
        // posted work.
        waitFor(() -> shadowOf(page).getReloadInvocations() == 1 && ShadowAlertDialog.getLatestAlertDialog() != null
                && "亲,你暂未登陆,请先登录!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
