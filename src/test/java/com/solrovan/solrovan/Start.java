/*
 * Runs the app the way the launcher does. It builds LoadingActivity from the package's launch
 * intent, takes the intent that activity started and builds MainActivity from it. The test feeds a
 * GPS fix and checks that the home WebView loaded the index URL with that longitude and latitude
 * and LoadingActivity.mUserNamePhone. It then prints every visible text and renders the window to
 * a PNG file.
 */
package com.solrovan.solrovan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the launcher intent starts LoadingActivity with a location as a device gives it, LoadingActivity
 * hands over to MainActivity, whose home page is loaded; prints the texts on the screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    /** Runs the start as the launcher would and returns the home screen. */
    public static Activity start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start and resume, so anything it starts during
        // those steps is recorded.
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        // The intent LoadingActivity passed to startActivity becomes MainActivity's intent, so any
        // extras it set carry over.
        Intent next = shadowOf(loading).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void start_loads_home_page_with_location() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(121.47);
        location.setLatitude(31.23);
        // Gives the fix the current time, as a real device fix would have.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Delivers the fix through the shadow LocationManager before either activity exists.
        shadowOf(manager).simulateLocation(location);

        Activity main = start();
        // An always-true condition idles the main Looper once, which runs any work the activities
        // posted.
        waitFor(() -> true);
        WebView home = main.findViewById(R.id.show_activity);
        // The fix's 121.47 and 31.23 must appear unchanged as lng and lat in the loaded URL.
        assertEquals("https://parenting-api.example/api/Paternity/index.php?lng=121.47&lat=31.23&mob=" + LoadingActivity.mUserNamePhone,
                shadowOf(home).getLastLoadedUrl());

        View decor = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        texts(decor, texts);
        System.out.println("Screen texts:" + texts);
        // createBitmap needs a non-zero width and height, so the decor view must already have been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen image: target/start.png (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    /**
     * Walks the tree depth-first. Each TextView with text adds its own indented line, in drawing
     * order.
     */
    private static void texts(View view, StringBuilder out) {
        // Both INVISIBLE and GONE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
