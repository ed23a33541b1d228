// Stand-in for the Alipay SDK's event statistics: nothing is reported.
package com.alipay.sdk.app.statistic;

public class a {
    public static void a(String category, String event, String detail) {
    }
}
