/*
 * Checks under Robolectric how the app reacts when a JPush notification-opened broadcast arrives.
 * One alert text must start MyCredentialsActivity and pass the order extra on. Any other alert
 * must start nothing.
 */
package com.solrovan.solrovan.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.solrovan.solrovan.ui.MyCredentialsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * Builds a notification-opened broadcast with the alert in EXTRA_ALERT. setPackage limits
     * delivery to the app's own receivers.
     */
    private Intent opened(String alert) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage("com.solrovan.solrovan").putExtra(JPushInterface.EXTRA_ALERT, alert);
    }

    @Test
    public void theVoucherCheckedNotificationOpensTheCredentials() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(opened("恭喜您，消费码验证成功").putExtra("order", "7"));
        // sendBroadcast only queues the delivery, so the main looper is idled to run the receiver
        // before the started activity is read.
        shadowOf(app.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCredentialsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("order"));
    }

    @Test
    public void anyOtherAlertStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(opened("新活动上线了"));
        shadowOf(app.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
