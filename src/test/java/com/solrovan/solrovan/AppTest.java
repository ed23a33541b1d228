package com.solrovan.solrovan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the screen tests: the backend stand-in runs, and the main Looper is run until a reply has arrived. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Starts the backend once, and puts its state back to the seed: each test class starts from it. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend.Backend.start();
        new java.net.URL("http://www.kidsapp.example/backend/reset").openStream().close();
    }

    /** Runs the main Looper until the condition holds: HTTP replies come from worker threads. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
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
}
