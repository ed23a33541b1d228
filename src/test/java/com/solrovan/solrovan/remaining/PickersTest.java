package com.solrovan.solrovan.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.ui.AgeSelectActivity;
import com.solrovan.solrovan.ui.SreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: the 一起玩/一起学/一起说 picker and the two-wheel age picker return the choice. */
public class PickersTest extends AppTest {

    /** A tap on the lower (upper) half of a wheel moves it down (up) by one item. */
    private static void tap(View wheel, int times, boolean down) {
        // The bottom edge counts as the lower half and 0 as the upper half.
        float y = down ? wheel.getHeight() : 0;
        for (int i = 0; i < times; i++) {
            // Down and up share one timestamp and position, so the wheel sees a tap, not a drag.
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, y, 0));
        }
    }

    @Test
    public void pickersReturnTheChoice() {
        SreenActivity screen = Robolectric.buildActivity(SreenActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.screenCondition);
        // Row 1 is 一起学.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowActivity s = shadowOf(screen);
        // Result code 9 carries the choice back. The age picker below uses it too.
        assertEquals(9, s.getResultCode());
        assertEquals("一起学", s.getResultIntent().getStringExtra("screenCondition"));
        assertTrue(screen.isFinishing());

        // The second wheel shows 9, the first moves to 10 (the second, too long for its new list, moves to 其他),
        // then back to 4: the second wheel's list starts at 4 and shows 7.
        AgeSelectActivity age = Robolectric.buildActivity(AgeSelectActivity.class).setup().get();
        tap(age.findViewById(R.id.age2), 8, true);
        tap(age.findViewById(R.id.age1), 9, true);
        tap(age.findViewById(R.id.age1), 6, false);
        // makeSure returns both wheels' values as strings, then finishes.
        age.findViewById(R.id.makeSure).performClick();
        s = shadowOf(age);
        assertEquals(9, s.getResultCode());
        // Six taps up from 10 bring the first wheel back to 4.
        assertEquals("4", s.getResultIntent().getStringExtra("age1"));
        assertEquals("7", s.getResultIntent().getStringExtra("age2"));
        assertTrue(age.isFinishing());
    }
}
