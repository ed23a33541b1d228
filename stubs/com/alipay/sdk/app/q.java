// Stand-in for the Alipay SDK's result states that H5AuthActivity reports (own codes; nothing pays or signs in here).
package com.alipay.sdk.app;

public enum q {
    SUCCEEDED(1, "succeeded"), FAILED(2, "failed"), CANCELLED(3, "cancelled"), NETWORK_ERROR(4, "network error");

    private final int code;
    private final String memo;

    q(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public static q a(int code) {
        for (q state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return FAILED;
    }

    public int a() {
        return code;
    }

    public String b() {
        return memo;
    }
}
