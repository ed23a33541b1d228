/*
 * Checks H5AuthActivity under Robolectric. With a "url" extra, it loads that page, loads other
 * links itself and finishes when its client sees the sdklite quit URL. With no url, or an empty
 * one, it finishes right after create.
 */
package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5AuthActivityTest {

    @Test
    public void showsThePageAndEndsOnTheQuitUrl() {
        String page = "http://www.kidsapp.example/auth.html";
        H5AuthActivity activity = Robolectric.buildActivity(H5AuthActivity.class,
                new Intent().putExtra("url", page)).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The WebView is expected as the first child of the first child of the content frame.
        WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());

        // Calling the client directly simulates a link click; the activity must load the link
        // itself so the last loaded URL changes.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.kidsapp.example/next.html");
        assertEquals("http://www.kidsapp.example/next.html", shadow.getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // The quit URL is not loaded; it only makes the activity finish.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "sdklite://h5quit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAUsableUrlItFinishesAtOnce() {
        // Only create is run, so the finish must happen inside onCreate.
        assertTrue(Robolectric.buildActivity(H5AuthActivity.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(H5AuthActivity.class,
                new Intent().putExtra("url", "")).create().get().isFinishing());
    }
}
