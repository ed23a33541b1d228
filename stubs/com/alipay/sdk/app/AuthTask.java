// Stand-in for the Alipay SDK's AuthTask: only the lock that H5AuthActivity wakes on finishing; no sign-in is made here.
package com.alipay.sdk.app;

public class AuthTask {
    public static final Object a_4 = new Object();
}
