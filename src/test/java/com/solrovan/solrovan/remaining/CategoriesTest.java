/*
 * Sets userId to 1, builds the categories screen and clicks the eight category views in order.
 * After each click it checks the started MainWebView intent, its Url extra for that type and its
 * asd flag.
 */
package com.solrovan.solrovan.remaining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.justlcw.cache.cache.CacheHelper;
import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.ui.MainWebView;
import com.solrovan.solrovan.ui.MoreClassifiersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 2: each of the eight categories opens MainWebView on its meuList page for the user. */
public class CategoriesTest extends AppTest {

    @Test
    public void eachCategoryOpensItsList() {
        // This id becomes the /userid/1 suffix of every expected URL.
        CacheHelper.setAlias(RuntimeEnvironment.getApplication(), "userId", "1");
        MoreClassifiersActivity a = Robolectric.buildActivity(MoreClassifiersActivity.class).setup().get();
        // Ordered so that index type - 1 holds the view for that type: kidsPhotography, at index
        // 4, must open type 5.
        int[] ids = {R.id.handMade, R.id.educationTeachEntertainment, R.id.artisticEnlightenment, R.id.parentChildParadise,
                R.id.kidsPhotography, R.id.sportsAmedical, R.id.kitchenette, R.id.rests};
        for (int type = 1; type <= 8; type++) {
            a.findViewById(ids[type - 1]).performClick();
            // Each call removes one intent from Robolectric's queue, so every pass sees only the
            // intent of its own click.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(MainWebView.class.getName(), next.getComponent().getClassName());
            assertEquals("https://www.kidsapp.example/index.php/Home/Solrovan/meuList/type/" + type + "/userid/1", next.getStringExtra("Url"));
            assertEquals("1", next.getStringExtra("asd"));
        }
    }
}
