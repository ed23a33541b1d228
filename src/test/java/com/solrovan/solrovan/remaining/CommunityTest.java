/*
 * Starts the community hub with a title extra and checks the title view. It then clicks the three
 * entries and matches each started intent with its screen by index. The find-people intent is kept
 * and used to build that screen, whose search button must start an animation on the yuan view.
 */
package com.solrovan.solrovan.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.ui.CommunityActivitiesActivity;
import com.solrovan.solrovan.ui.DailyRecordActivity;
import com.solrovan.solrovan.ui.DiscountCouponActivity;
import com.solrovan.solrovan.ui.ZhaorenwanActivityWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the community hub opens find-people, the coupons page and the diary; find-people runs its animation. */
public class CommunityTest extends AppTest {

    @Test
    public void hubOpensItsThreeScreens() {
        // The title extra must show unchanged in the hub's title view.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CommunityActivitiesActivity.class).putExtra("title", "阳光小区");
        CommunityActivitiesActivity a = Robolectric.buildActivity(CommunityActivitiesActivity.class, in).setup().get();
        assertEquals("阳光小区", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // entries and screens are parallel arrays: the view at index i must start the screen at
        // index i.
        int[] entries = {R.id.zrw, R.id.zyh, R.id.mrjl};
        Class<?>[] screens = {ZhaorenwanActivityWebView.class, DiscountCouponActivity.class, DailyRecordActivity.class};
        Intent find = null;
        for (int i = 0; i < 3; i++) {
            a.findViewById(entries[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the first intent, find-people, is kept, so that screen is built with exactly
            // what the hub sent it.
            if (i == 0) {
                find = next;
            }
        }

        ZhaorenwanActivityWebView z = Robolectric.buildActivity(ZhaorenwanActivityWebView.class, find).setup().get();
        z.findViewById(R.id.search).performClick();
        // A non-null animation on yuan shows that the search click started it.
        assertNotNull(z.findViewById(R.id.yuan).getAnimation());
    }
}
