package com.solrovan.solrovan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.HttpURLConnection;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the screen tests: the backend stand-in runs, and the main Looper is run until a reply has arrived. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The URLs that the app's connections have asked for: the JVM's response cache sees each one. */
    protected static final List<String> asked = new CopyOnWriteArrayList<String>();

    /** Starts the backend once, and puts its state back to the seed: each test class starts from it. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // The default ResponseCache is consulted for every URLConnection request, so it can record
        // the URLs. Returning null sends each request to the network and stores nothing.
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                asked.add(uri.toString());
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        // offline is cleared in case an earlier test class left it set.
        backend.Backend.start();
        backend.Backend.offline = false;
        // Each test class starts from the seeded data.
        http("http://www.kidsapp.example/backend/reset", null);
    }

    /** Runs the main Looper until the condition holds: HTTP replies come from worker threads. */
    protected static void waitFor(BooleanSupplier done) {
        // Gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the queued main-thread work, where reply callbacks land, before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A GET (or a form POST when a body is given) straight to the backend. */
    protected static JSONObject http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Reads the stream to its end. The reply must be a single JSON object.
        for (int b; (b = in.read()) >= 0;) {
            buf.write(b);
        }
        return new JSONObject(buf.toString("UTF-8"));
    }

    /** The rows a list screen shows, without the list's header and footer. */
    protected static int rows(ListView list) {
        // Example: 5 items plus a header and a footer give a count of 7, so 5 rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row view at a data position, bound by the list's adapter as the list would. */
    protected static View row(ListView list, int position) {
        // getView takes adapter positions, which count the header.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** Pulls the list down from its top and lets go, as a finger does: refresh. */
    protected static void refresh(ListView list) {
        long t = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < actions.length; i++) {
            // Each step is 200 px lower: the down at y 10 and the up at y 410 make a 400 px pull,
            // past the 60 dp threshold at common densities.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, 10 + 200 * i, 0));
        }
    }

    /** Taps the XListView footer: load more. */
    protected static void loadMore(ListView list) {
        ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** Runs a list's refresh or load more with the network down: on the failure both indicators stop, and the list agrees with its adapter. */
    protected static void failed(ListView list, Runnable action) throws InterruptedException {
        // Both indicators are captured before going offline.
        TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
        // Waiting past that window makes the action's GET reach the network and fail, instead of
        // getting a kept reply.
        Thread.sleep(350); // HttpUtils keeps a GET reply for 300 ms
        backend.Backend.offline = true;
        try {
            action.run();
            // The list and its adapter must agree on the count straight after the action.
            assertEquals(list.getAdapter().getCount(), list.getCount());
            waitFor(() -> header.getText().toString().startsWith("下拉刷新") && "查看更多".equals(footer.getText().toString()));
        } finally {
            // offline is restored even when the wait times out.
            backend.Backend.offline = false;
        }
    }

    protected static Intent next(Activity a) {
        // The intent of the last startActivity call, or null if none.
        return shadowOf(a).getNextStartedActivity();
    }
}
