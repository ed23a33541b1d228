// Stand-in for the Alipay SDK's page time-out: after 30 s without a finished page the auth screen ends with a network error.
package com.alipay.sdk.app;

public class d implements Runnable {
    private final H5AuthActivity activity;

    public d(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        p.a = p.a(q.NETWORK_ERROR.a(), q.NETWORK_ERROR.b(), "");
        activity.finish();
    }
}
