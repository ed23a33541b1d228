// Stand-in for the Alipay SDK's download listener of the auth page: downloads are not offered here.
package com.alipay.sdk.app;

import android.webkit.DownloadListener;

public class c implements DownloadListener {
    public c(H5AuthActivity activity) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }
}
