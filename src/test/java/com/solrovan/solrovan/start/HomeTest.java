/*
 * Drives the running app through whole user flows: binding an estate from the home screen,
 * publishing an activity and finding it again, the interested and joined lists, and the home
 * page's web bridge. Each test starts from StartBase's logged-out state and may write a login with
 * loggedIn first. It then starts the app with Start.start and follows every screen a click starts
 * with next. Finished screens hand their results back through result. Replies that arrive later
 * are waited for with waitFor rather than assumed.
 */
package com.solrovan.solrovan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.Start;
import com.solrovan.solrovan.entity.LarkContent;
import com.solrovan.solrovan.ui.AreaScreenActivity;
import com.solrovan.solrovan.ui.BusinessListActivity;
import com.solrovan.solrovan.ui.DiscountCouponActivity;
import com.solrovan.solrovan.ui.MainWebView;
import com.solrovan.solrovan.ui.MenuListShowActivity;
import com.solrovan.solrovan.ui.PublishActivity;
import com.solrovan.solrovan.ui.VillageShowActivity;
import com.solrovan.solrovan.ui.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5-8: binding an estate, publishing, the interested and joined lists, the home page's bridge. */
public class HomeTest extends StartBase {

    /** Hands the result that `screen` finished with back to `caller`. */
    static void result(Activity caller, Activity screen) {
        // Takes the caller's next intent started for result, so each startActivityForResult needs
        // its own call, in the same order. The finished screen's result code and data are then
        // delivered to the caller, as onActivityResult would receive them.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void bind_an_estate_from_di_zhi() {
        loggedIn("2", "13800000002");
        Activity main = Start.start();
        waitFor(() -> "乐乐爸爸".equals(text(main, R.id.btn_username_one)));
        // the estate reply (secommun.php) has come: the user has none
        waitFor(() -> !ReflectionHelpers.<Boolean>getStaticField(MainActivity.class, "hasVillage"));
        // With no estate bound, clicking di_zhi must start VillageShowActivity, which next checks.
        main.findViewById(R.id.di_zhi).performClick();
        VillageShowActivity village = next(main, VillageShowActivity.class);
        ListView list = village.findViewById(R.id.show_village_list);
        // The list fills from a reply, so its adapter can still be null at first; the null check
        // keeps the wait from throwing.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The text of row 1 is kept because di_zhi must show it now and again after a fresh start.
        // That proves the binding was stored, not only shown.
        String name = (String) list.getAdapter().getItem(1);
        clickRow(list, 1);
        // Picking a row finishes the screen with a result, which result then delivers to main.
        waitFor(village::isFinishing);
        result(main, village);
        assertEquals(name, text(main, R.id.di_zhi));
        // A second Start.start reads the estate afresh, so the name can only come from the stored
        // binding.
        Activity again = Start.start();
        waitFor(() -> name.equals(text(again, R.id.di_zhi)));
    }

    @Test
    public void publish_an_activity_and_find_it_in_the_published_list() {
        loggedIn("1", "13800000001");
        MainActivity main = (MainActivity) Start.start();
        // The menu button must open the panel before publish_btn4 can be clicked.
        main.findViewById(R.id.main_menu).performClick();
        main.findViewById(R.id.publish_btn4).performClick();
        PublishActivity publish = next(main, PublishActivity.class);
        Spinner type = publish.findViewById(R.id.show_click_spinner);
        // Calls the listener directly to select position 2. With that type, show_place asks for a
        // result with the leixing extra set to "eight". The test asserts this from the intent
        // without building that screen.
        type.getOnItemSelectedListener().onItemSelected(type, null, 2, 2);
        publish.findViewById(R.id.show_place).performClick();
        assertEquals("eight", shadowOf(publish).getNextStartedActivityForResult().intent.getStringExtra("leixing"));
        // Position 1 makes show_place open the shop list instead.
        type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
        publish.findViewById(R.id.show_place).performClick();
        BusinessListActivity shops = next(publish, BusinessListActivity.class);
        ListView shopList = shops.findViewById(R.id.lstv);
        // The count must exceed 2, so that row 1 is a real shop between the header and footer
        // rows.
        waitFor(() -> shopList.getAdapter().getCount() > 2);
        clickRow(shopList, 0); // the header row picks nothing
        clickRow(shopList, 1);
        // The picked shop's name must come back into show_place.
        result(publish, shops);
        assertEquals("世纪公园", text(publish, R.id.show_place));
        publish.findViewById(R.id.show_time).performClick();
        // Confirms the date dialog with its default value; any text other than the prompt shows
        // that a time was set.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !"请选择活动时间".equals(text(publish, R.id.show_time)));
        ((android.widget.RadioButton) publish.findViewById(R.id.tongnianqi)).setChecked(true);
        ((android.widget.RadioButton) publish.findViewById(R.id.woqingke)).setChecked(true);
        // Only the content is filled and the theme is left empty, so the first publish must be
        // refused with the incomplete-form toast. Typing the theme then completes the form.
        type(publish, R.id.activity_content, "带上风筝");
        publish.findViewById(R.id.publish_activity).performClick();
        assertEquals("请完善信息再发布", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.activity_theme, "周末放风筝");
        publish.findViewById(R.id.publish_activity).performClick();
        waitFor(() -> "发布活动成功".equals(ShadowToast.getTextOfLatestToast()));
        WebView home = main.findViewById(R.id.show_activity);
        // A successful publish must reload main's show_activity web view.
        waitFor(() -> shadowOf(home).getReloadInvocations() > 0);

        main.findViewById(R.id.fubu_activity).performClick();
        MenuListShowActivity mine = next(main, MenuListShowActivity.class);
        assertEquals("已发布的活动", text(mine, R.id.menu_list_title));
        // The activity's list field is read directly, and the newest publish is expected last in
        // it.
        waitFor(() -> mine.list.size() > 0);
        LarkContent last = mine.list.get(mine.list.size() - 1);
        assertEquals("周末放风筝", last.getTheme());
        // The activity published with spinner position 1 is stored with type "seven".
        assertEquals("seven", last.getType());
    }

    @Test
    public void interested_and_joined_lists_refresh_load_more_and_open() {
        // Both entries are checked for user 1, who is expected to have exactly one row in each
        // list.
        loggedIn("1", "13800000001");
        Activity main = Start.start();
        int[] entries = { R.id.ganxingqu_activity, R.id.canjia_activity };
        for (int entry : entries) {
            main.findViewById(entry).performClick();
            MenuListShowActivity list = next(main, MenuListShowActivity.class);
            ListView rows = list.findViewById(R.id.lstv);
            waitFor(() -> list.list.size() == 1);
            // Clearing the rows before refresh proves that the refresh loads them again, rather
            // than keeping them from the first load.
            list.list.clear();
            refresh(rows);
            waitFor(() -> list.list.size() == 1);
            // Position 2 is the footer in a list of header, one row and footer. Its text is
            // emptied so the wait below passes only once onLoad writes it again.
            TextView footer = (TextView) rows.getAdapter().getView(2, null, rows);
            footer.setText("");
            // onLoad asks for the next page. With a single row there is none, so the size stays 1
            // and the footer shows the all-loaded text.
            list.onLoad();
            waitFor(() -> footer.getText().length() > 0);
            assertEquals(1, list.list.size());
            assertEquals("已加载全部", footer.getText().toString());
            // Row 1 must open MainWebView on the activity's own page, whose Url carries the
            // activity id path.
            clickRow(rows, 1);
            Intent page = shadowOf(list).getNextStartedActivity();
            assertEquals(MainWebView.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("Url").contains("/Index/peract/id/3/"));
            // Building MainWebView from that intent checks that it can start from it.
            Robolectric.buildActivity(MainWebView.class, page).setup();
        }
    }

    @Test
    public void the_home_pages_bridge() throws Exception {
        // Runs logged out, which the zhifu calls below depend on.
        MainActivity main = (MainActivity) Start.start();
        WebView home = main.findViewById(R.id.show_activity);
        // outside links go to the browser, the app's own to MainWebView
        shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "http://www.outside.test/");
        // Each override must start its activity at once, so next can read it straight away.
        assertEquals(Intent.ACTION_VIEW, next(main).getAction());
        shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home, "http://www.kidsplay.example/a");
        assertEquals(MainWebView.class.getName(), next(main).getComponent().getClassName());
        // qinzi, zhaoperson and youhui are called directly as bridge methods, and each must start
        // its own MainWebView or coupon screen.
        main.qinzi();
        MainWebView activities = next(main, MainWebView.class);
        assertEquals("亲子活动", text(activities, R.id.title));
        activities.findViewById(R.id.screen).performClick();
        AreaScreenActivity areas = next(activities, AreaScreenActivity.class);
        ListView list = areas.findViewById(R.id.listScreen);
        assertEquals("全部区域", list.getAdapter().getItem(0));
        // Row 0 is the all-areas choice, so row 2 picks a concrete area. Its result must make the
        // page load the search URL.
        clickRow(list, 2);
        result(activities, areas);
        WebView page = activities.findViewById(R.id.main_show_activity);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://family-app.example/api/Paternity/index.php/Activity/search/"));
        // An outside link goes to the browser and leaves the page's last loaded URL unchanged.
        // That URL still ends with the picked area's search parameter.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.outside.test/");
        assertEquals(Intent.ACTION_VIEW, next(activities).getAction());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&search=r2"));
        Thread bridge = new Thread(activities::renovateactivity); // the page's refresh, on the bridge thread
        bridge.start();
        bridge.join();
        // renovateactivity must not reload on the bridge thread, so nothing has reloaded when that
        // thread ends. The wait then expects exactly one reload.
        assertEquals(0, shadowOf(page).getReloadInvocations());
        waitFor(() -> shadowOf(page).getReloadInvocations() == 1);

        main.zhaoperson();
        assertEquals("找人玩", text(next(main, MainWebView.class), R.id.title));

        // Called on another thread while mUserNamePhone is still empty from StartBase, zhifu must
        // show a dialog and start nothing.
        new Thread(() -> activities.zhifu("http://www.kidsplay.example/pay/1")).start(); // on the bridge thread
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(activities).getNextStartedActivity());
        // Once a phone is set, the same call must open WebviewActivity on the pay URL instead.
        LoadingActivity.mUserNamePhone = "13800000001";
        activities.zhifu("http://www.kidsplay.example/pay/1");
        WebviewActivity pay = next(activities, WebviewActivity.class);
        assertEquals("http://www.kidsplay.example/pay/1", shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl());

        main.youhui();
        next(main, DiscountCouponActivity.class);
        // Opening the coupon screen must leave the home page's web view visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.show_activity).getVisibility());
    }
}
