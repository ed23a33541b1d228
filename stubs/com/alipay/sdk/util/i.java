// Stand-in for the Alipay SDK's utility class that H5AuthActivity calls: the sign-in service is not rebuilt here.
package com.alipay.sdk.util;

import android.content.Context;

public class i {

    /** The installed Alipay app, if any: it never is on this host. */
    public static class a {
        public byte[] a;
    }

    /** Whether the auth screen can open the url: a web address. */
    public static boolean b(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Text added to the WebView's user agent. */
    public static String c(Context context) {
        return "";
    }

    public static a a(Context context, String packageName) {
        return null;
    }

    public static String a(byte[] signature) {
        return null;
    }
}
