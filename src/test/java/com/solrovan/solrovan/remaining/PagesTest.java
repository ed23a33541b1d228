/*
 * Starts the expert and group-purchase pages with their URL in the intent and checks that each web
 * view loaded exactly that URL. It then checks that the back view of each page, and of the
 * join-mom page started without extras, finishes its activity.
 */
package com.solrovan.solrovan.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.ui.ExpertDetailsActivity;
import com.solrovan.solrovan.ui.GroupPurchaseDetailsActivity;
import com.solrovan.solrovan.ui.JoinMomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the expert page, the group-purchase page and the join-mom page load and close with back. */
public class PagesTest extends AppTest {

    /**
     * The key differs per screen and extras are case-sensitive: the expert page reads url, the
     * group-purchase page Url.
     */
    private static Intent with(Class<?> screen, String key, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, url);
    }

    @Test
    public void pagesLoadAndBackFinishes() {
        String expert = "http://www.parenting.example/index.php/Home/Myababy/momDetail/momid/1/mobile/13800000001";
        Activity a = Robolectric.buildActivity(ExpertDetailsActivity.class, with(ExpertDetailsActivity.class, "url", expert)).setup().get();
        // The web view's last loaded URL must be the passed one, unchanged.
        assertEquals(expert, shadowOf((WebView) a.findViewById(R.id.experDetailsWeb)).getLastLoadedUrl());
        a.findViewById(R.id.returns_a).performClick();
        assertTrue(a.isFinishing());

        String group = "http://www.mallsite.example/index.php/Home/Shop/detail/id/1";
        a = Robolectric.buildActivity(GroupPurchaseDetailsActivity.class, with(GroupPurchaseDetailsActivity.class, "Url", group)).setup().get();
        assertEquals(group, shadowOf((WebView) a.findViewById(R.id.show_activity)).getLastLoadedUrl());
        a.findViewById(R.id.returns_a).performClick();
        assertTrue(a.isFinishing());

        // This screen gets no extras, and its back view has the id back, not returns_a.
        a = Robolectric.buildActivity(JoinMomActivity.class).setup().get();
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }
}
