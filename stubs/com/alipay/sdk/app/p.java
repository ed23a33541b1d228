// Stand-in for the Alipay SDK's result holder: the auth screen leaves its result text in p.a.
package com.alipay.sdk.app;

public class p {
    public static String a;

    public static String a(int code, String memo, String result) {
        return "resultStatus={" + code + "};memo={" + memo + "};result={" + result + "}";
    }

    /** The result when the user leaves without signing in. */
    public static String a() {
        return a(q.CANCELLED.a(), q.CANCELLED.b(), "");
    }

    /** The result when the quit URL can't be read. */
    public static String b() {
        return a(q.FAILED.a(), q.FAILED.b(), "");
    }
}
