// Stand-in for the Alipay SDK's task that closes the auth screen once the quit URL has left its result.
package com.alipay.sdk.app;

import android.app.Activity;

public class h implements Runnable {
    private final H5AuthActivity.AuthWebViewClient client;

    public h(H5AuthActivity.AuthWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            // the client is an inner class of the screen: its enclosing instance is the screen to close
            java.lang.reflect.Field outer = client.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            ((Activity) outer.get(client)).finish();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
