package com.solrovan.solrovan.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.LoadingActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start's tests: each begins logged out; helpers to follow a started screen and to type. */
public abstract class StartBase extends AppTest {

    @Before
    public void loggedOut() {
        // Clears the "SP" preferences that hold the login, so no test inherits the previous test's
        // user.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP", 0).edit().clear().commit();
        // The field is static and would otherwise carry the last test's phone over.
        LoadingActivity.mUserNamePhone = "";
    }

    /** Logged in as the login screens leave it. */
    static void loggedIn(String userId, String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SP", 0).edit()
                .putString("userId", userId).putString("mPhone", phone).commit();
    }

    /** Builds the screen that `from` started last, checking that it is a `cls`. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the started intent, so a second call on the same activity sees the one started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void clickRow(ListView list, int position) {
        // Passes no view, so the list's click handler is run without a row view.
        list.performItemClick(null, position, 0);
    }
}
