/*
 * Swaps the static EventFramgment.handle for a main-looper handler that copies every message into
 * sent, and puts the old handler back in finally. Each check clicks views, idles the main looper
 * so posted work runs, and then reads the toast, sent and isFinishing. confirm is the refusal
 * path: a bad range must toast, send nothing and keep the screen open. A valid confirm sends one
 * message with what 25, and a district pick sends one with what 26.
 */
package com.solrovan.solrovan.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.solrovan.solrovan.AppTest;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.ConditionInfo;
import com.solrovan.solrovan.framgment.EventFramgment;
import com.solrovan.solrovan.ui.CallOnFavourable;
import com.solrovan.solrovan.ui.ConditionActivity;
import com.solrovan.solrovan.ui.DistrictActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5, the part that stands without EventFramgment's host: the filter choices toggle, 取消 clears them, typed
 * ranges with one end empty or the upper end not above the lower are refused before anything is sent. What the
 * screens send is caught where EventFramgment.handle would receive it.
 */
public class FiltersTest extends AppTest {

    /**
     * Messages are kept in arrival order; JUnit builds a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<Message> sent = new ArrayList<Message>();

    /**
     * Throws ClassCastException if the id is not a compound button.
     */
    private boolean checked(ConditionActivity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    private void confirm(ConditionActivity a, String age1, String age2, String money1, String money2, String refusal) {
        ((EditText) a.findViewById(R.id.ageInput1)).setText(age1);
        ((EditText) a.findViewById(R.id.ageInput2)).setText(age2);
        ((EditText) a.findViewById(R.id.moneyInput1)).setText(money1);
        ((EditText) a.findViewById(R.id.moneyInput2)).setText(money2);
        a.findViewById(R.id.notarize).performClick();
        // Runs anything the click posted, so a message would already be in sent when the asserts
        // below look.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void filtersToggleClearAndRefuseBadRanges() {
        // Kept to restore in finally, because the field is static and outlives this test.
        Handler fragment = EventFramgment.handle;
        EventFramgment.handle = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the original message once
                // handleMessage returns.
                sent.add(Message.obtain(msg));
            }
        };
        try {
            ConditionActivity a = Robolectric.buildActivity(ConditionActivity.class).setup().get();
            // Handpick and lowest act as one choice: picking lowest unchecks handpick.
            a.findViewById(R.id.eventHandpick).performClick();
            assertTrue(checked(a, R.id.eventHandpick));
            a.findViewById(R.id.eventLowest).performClick();
            assertFalse(checked(a, R.id.eventHandpick));
            assertTrue(checked(a, R.id.eventLowest));
            a.findViewById(R.id.handWork).performClick();
            // A second click on a type unchecks it.
            a.findViewById(R.id.handWork).performClick();
            assertFalse(checked(a, R.id.handWork));
            a.findViewById(R.id.age3_6).performClick();
            a.findViewById(R.id.money100_200).performClick();
            // 取消 clears the sort, age and money presets in one go.
            a.findViewById(R.id.callOff).performClick();
            assertFalse(checked(a, R.id.eventLowest) || checked(a, R.id.age3_6) || checked(a, R.id.money100_200));

            confirm(a, "3", "", "", "", "自定义年龄,不能有一个为空");
            // 6 then 3 is refused because the upper age must be above the lower.
            confirm(a, "6", "3", "", "", "自定义年龄,后面的年龄必须大于前面的年龄");
            // Empty ages pass, so here only the money range is at fault.
            confirm(a, "", "", "", "100", "自定义价格,不能有一个为空");
            // Equal ends are refused too, since 200 is not above 200.
            confirm(a, "3", "6", "200", "200", "自定义价格,后面的价格必须大于前面的价格");

            a.findViewById(R.id.eventLowest).performClick();
            ((EditText) a.findViewById(R.id.moneyInput1)).setText("100");
            // The fields now hold ages 3 and 6 and money 100 and 200, with moneyInput1 retyped
            // from 200, so both checks pass.
            a.findViewById(R.id.notarize).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ConditionInfo info = (ConditionInfo) sent.get(0).obj;
            assertEquals(25, sent.get(0).what);
            // With lowest as the only sort choice, the tag must be 4.
            assertEquals("4", info.getTag());
            assertEquals("3,6 100,200", info.getAge1() + "," + info.getAge2() + " " + info.getMoney1() + "," + info.getMoney2());
            // A valid confirm closes the filter screen.
            assertTrue(a.isFinishing());

            DistrictActivity d = Robolectric.buildActivity(DistrictActivity.class).setup().get();
            ListView list = d.findViewById(R.id.districtList);
            assertEquals("全部区域", list.getAdapter().getItem(0));
            // Position 0 is 全部区域, so position 1 is the first real area, and its name from
            // mCountries1 is the message object.
            list.performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(26, sent.get(1).what);
            assertEquals(CallOnFavourable.mCountries1[1], sent.get(1).obj);
        } finally {
            EventFramgment.handle = fragment;
        }
    }

    /** A preset overtyped, and a refused end then cleared, are not sent: confirm sends only what the screen shows. */
    @Test
    public void clearedRangesAreNotSent() {
        Handler fragment = EventFramgment.handle;
        // The callback returns the result of add, which is true, so the handler treats each
        // message as handled.
        EventFramgment.handle = new Handler(Looper.getMainLooper(), msg -> sent.add(Message.obtain(msg)));
        try {
            ConditionActivity a = Robolectric.buildActivity(ConditionActivity.class).setup().get();
            // The 3-6 preset is chosen first and then overtyped with a refused age range.
            a.findViewById(R.id.age3_6).performClick();
            confirm(a, "4", "", "", "", "自定义年龄,不能有一个为空");
            confirm(a, "", "", "7", "", "自定义价格,不能有一个为空");
            ((EditText) a.findViewById(R.id.moneyInput1)).setText("");
            // All four fields are now empty, which passes both checks, so this confirm sends.
            a.findViewById(R.id.notarize).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ConditionInfo info = (ConditionInfo) sent.get(0).obj;
            // Every part is empty: "" + "," + "" + " " + "" + "," + "" gives ", ,", so neither the
            // preset nor the refused 4 and 7 were sent.
            assertEquals(", ,", info.getAge1() + "," + info.getAge2() + " " + info.getMoney1() + "," + info.getMoney2());
        } finally {
            EventFramgment.handle = fragment;
        }
    }
}
