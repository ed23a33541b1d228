/*
 * Covers the profile, settings and shop screens. A renamed user must show the new name in the menu
 * and after a fresh start. The settings links and the call dialog are checked. The shop list is
 * tested for paging and an offline refresh, and a shop's page for its favourite toggle. The rename
 * and the favourite change are each undone by the end of their test.
 */
package com.solrovan.solrovan.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.duanxin.ReplenishMessage;
import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.Start;
import com.solrovan.solrovan.ui.BusinessContentActivity;
import com.solrovan.solrovan.ui.BusinessListActivity;
import com.solrovan.solrovan.ui.GuanYuMe;
import com.solrovan.solrovan.ui.MenuFuWuActivity;
import com.solrovan.solrovan.ui.SheZhiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 9-11: the profile, the settings, the shop page. */
public class ProfileSettingsShopTest extends StartBase {

    @Test
    public void a_changed_name_shows_in_the_menu_and_after_a_new_start() {
        loggedIn("1", "13800000001");
        Activity main = Start.start();
        // Tapping the head picture opens ReplenishMessage for the logged-in user.
        main.findViewById(R.id.image_username_hendimage).performClick();
        ReplenishMessage profile = next(main, ReplenishMessage.class);
        waitFor(() -> "朵朵妈妈".equals(text(profile, R.id.edit_user_name)));
        // The profile caches the user's id, picture and name through CacheHelper under MyId, MyPic
        // and MyName.
        assertEquals("1", CacheHelper.getAlias(profile, "MyId"));
        assertEquals("head1.png", CacheHelper.getAlias(profile, "MyPic"));
        type(profile, R.id.edit_user_name, "朵朵的妈妈");
        profile.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "朵朵的妈妈".equals(text(main, R.id.btn_username_one)));
        assertEquals("朵朵的妈妈", CacheHelper.getAlias(profile, "MyName"));
        Activity again = Start.start();
        waitFor(() -> "朵朵的妈妈".equals(text(again, R.id.btn_username_one)));
        // Undoes the rename; the already started again screen must pick that change up too.
        type(profile, R.id.edit_user_name, "朵朵妈妈");
        profile.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "朵朵妈妈".equals(text(again, R.id.btn_username_one)));
    }

    @Test
    public void settings_about_terms_call() {
        Activity main = Start.start();
        main.findViewById(R.id.shezhi).performClick();
        SheZhiActivity settings = next(main, SheZhiActivity.class);
        settings.findViewById(R.id.guanyu_me).performClick();
        next(settings, GuanYuMe.class);
        settings.findViewById(R.id.fuwu).performClick();
        next(settings, MenuFuWuActivity.class);
        settings.findViewById(R.id.lianxi_me).performClick();
        // Confirming the contact dialog must start an ACTION_CALL intent for the phone URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-55500100", call.getDataString());
        settings.findViewById(R.id.return_c1).performClick();
        // return_c1 must finish settings.
        assertEquals(true, settings.isFinishing());
    }

    @Test
    public void shop_page_details_and_favourite_toggle() throws Exception {
        loggedIn("1", "13800000001");
        Start.start();
        // Menu "1" opens user 1's own shop list, expected as header, one shop and footer, so three
        // rows.
        BusinessListActivity mine = Robolectric.buildActivity(BusinessListActivity.class, new Intent().putExtra("Menu", "1")).setup().get();
        ListView rows = mine.findViewById(R.id.lstv);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        // The views at 2 and 0 are the footer and header, whose texts show the load-more and
        // pull-to-refresh state.
        TextView footer = (TextView) rows.getAdapter().getView(2, null, rows);
        TextView header = (TextView) rows.getAdapter().getView(0, null, rows);
        clickRow(rows, 0); // the header row opens nothing
        footer.setText("");
        mine.onLoad(); // no next page: the shop stays
        // Emptying the footer first makes the wait pass only once onLoad has written its state
        // back.
        waitFor(() -> footer.length() > 0);
        assertEquals(3, rows.getAdapter().getCount());
        // While offline is set, Backend closes every connection without a reply, so the refresh
        // and the load-more both fail. The finally block clears it so later steps are not left
        // offline.
        backend.Backend.offline = true;
        try {
            refresh(rows);
            // A failed refresh must still return the header to its pull-down prompt.
            waitFor(() -> "下拉刷新".equals(header.getText().toString()));
            footer.setText("");
            mine.onLoad();
            waitFor(() -> footer.length() > 0);
            // A failed load-more must not move the private page counter past 1.
            assertEquals(1, (int) ReflectionHelpers.getField(mine, "page"));
        } finally {
            backend.Backend.offline = false;
        }
        // User 1 already holds this shop, so its page opens in the collect_after state; a click
        // must switch it to seller_collect_front.
        clickRow(rows, 1);
        BusinessContentActivity shop = next(mine, BusinessContentActivity.class);
        waitFor(() -> "世纪公园".equals(text(shop, R.id.seller_username_show)));
        View favourite = shop.findViewById(R.id.seller_be_interested_in);
        waitFor(() -> shadowOf(favourite.getBackground()).getCreatedFromResId() == R.drawable.collect_after);
        favourite.performClick();
        waitFor(() -> shadowOf(favourite.getBackground()).getCreatedFromResId() == R.drawable.seller_collect_front);
        // After the favourite is removed, refreshing the own shop list must leave it empty, as the
        // footer text shows.
        refresh(rows);
        waitFor(() -> "暂无数据".equals(footer.getText().toString()));
        waitFor(() -> "下拉刷新".equals(header.getText().toString()));
        // A new page for the same shop must read the removed favourite from the server. Clicking
        // it then favourites the shop again, back to the starting state.
        BusinessContentActivity again = Robolectric.buildActivity(BusinessContentActivity.class, shop.getIntent()).setup().get();
        View favourite2 = again.findViewById(R.id.seller_be_interested_in);
        waitFor(() -> shadowOf(favourite2.getBackground()).getCreatedFromResId() == R.drawable.seller_collect_front);
        favourite2.performClick();
        waitFor(() -> shadowOf(favourite2.getBackground()).getCreatedFromResId() == R.drawable.collect_after);

        // Shop 99 is expected not to exist, so the page must show the unfavourited background and
        // an empty name.
        BusinessContentActivity removed = Robolectric.buildActivity(BusinessContentActivity.class, new Intent().putExtra("sellerId", "99")).setup().get();
        View favourite3 = removed.findViewById(R.id.seller_be_interested_in);
        waitFor(() -> shadowOf(favourite3.getBackground()).getCreatedFromResId() == R.drawable.seller_collect_front);
        Thread.sleep(300); // the shop's details come on another thread
        waitFor(() -> "".equals(text(removed, R.id.seller_username_show)));
    }
}
