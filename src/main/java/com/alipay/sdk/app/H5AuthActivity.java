/*
 * Shows the page named by the intent extra "url" in a full-screen WebView and routes every
 * navigation through AuthWebViewClient. That client may hand platform links to an external app,
 * turns sdklite h5quit links into the value stored in p.a, and reloads every other URL in the same
 * WebView. Each call to finish() first notifies the lock object AuthTask.a_4, so a thread waiting
 * on it resumes when the activity ends. A page start shows a loading dialog and posts timeoutTask
 * 30 seconds ahead, and a page finish hides the dialog and cancels that post.
 */
package com.alipay.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.net.URLDecoder;

@SuppressLint({"DefaultLocale"}) 
public class H5AuthActivity extends Activity
{
  private WebView webView;
  // Set by any load error and never cleared, so once one load has failed, a back press with
  // history ends the activity with a network-error value.
  private boolean errorOccurred;
  // Bound to the main looper, so timeoutTask runs on the UI thread, where onPageFinished can also
  // remove it.
  private Handler uiHandler;
  boolean sslProceed;
  // Created lazily by showLoading and reset to null by hideLoading or when showing it throws, so a
  // later page start builds a fresh one.
  com.alipay.sdk.widget.a loadingDialog;
  private Runnable timeoutTask = new d(this);

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    Bundle extras;
    String url;
    try
    {
      // Any exception while reading the extras ends the activity before any layout is set. A
      // missing bundle or a URL for which i.b returns false does the same below.
      extras = getIntent().getExtras();
      url = extras == null ? null : extras.getString("url");
    }
    catch (Exception exception)
    {
      finish();
      return;
    }
    if (extras == null)
    {
      finish();
      return;
    }
    if (!com.alipay.sdk.util.i.b(url))
    {
      finish();
      return;
    }
    // The title feature has to be requested before the setContentView call that follows, or the
    // platform throws.
    super.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.uiHandler = new Handler(getMainLooper());
    LinearLayout layout = new LinearLayout(getApplicationContext());
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout, layoutParams);
    this.webView = new WebView(getApplicationContext());
    // Weight 1 lets the WebView take all the height of the vertical layout.
    layoutParams.weight = 1.0F;
    this.webView.setVisibility(View.VISIBLE);
    layout.addView(this.webView, layoutParams);
    WebSettings settings = this.webView.getSettings();
    settings.setUserAgentString(settings.getUserAgentString() + com.alipay.sdk.util.i.c(getApplicationContext()));
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    settings.setSupportMultipleWindows(true);
    settings.setJavaScriptEnabled(true);
    settings.setSavePassword(false);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    // Adds 8 to the WebView's minimum font size, so a minimum of 8 becomes 16.
    settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
    settings.setAllowFileAccess(false);
    settings.setTextSize(WebSettings.TextSize.NORMAL);
    this.webView.setVerticalScrollbarOverlay(true);

    this.webView.setWebViewClient(new AuthWebViewClient());
    // loadUrl starts with listener b, then the second setDownloadListener call replaces it with c,
    // so c handles downloads from that point on.
    this.webView.setDownloadListener(new b(this));
    this.webView.loadUrl(url);
    this.webView.setDownloadListener(new c(this));
    // DOM storage is switched on by reflection. Any failure, including a missing method, is
    // ignored and the setting stays at its default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1)
    {
      try
      {
        Method method = this.webView.getSettings().getClass().getMethod("setDomStorageEnabled", new Class[] { Boolean.TYPE });
        if (method != null)
          method.invoke(this.webView.getSettings(), new Object[] { Boolean.valueOf(true) });
      }
      catch (Exception exception)
      {
      }
    }
    try
    {
      // If a direct call throws, for example NoSuchMethodError where the platform lacks the
      // method, the three removals are retried by reflection and later failures are ignored.
      this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
      this.webView.removeJavascriptInterface("accessibility");
      this.webView.removeJavascriptInterface("accessibilityTraversal");
    }
    catch (Throwable throwable)
    {
      // fall back to reflection when the method cannot be called directly
      try
      {
        Method method = this.webView.getClass().getMethod("removeJavascriptInterface", String.class);
        if (method != null)
        {
          method.invoke(this.webView, new Object[] { "searchBoxJavaBridge_" });
          method.invoke(this.webView, new Object[] { "accessibility" });
          method.invoke(this.webView, new Object[] { "accessibilityTraversal" });
        }
      }
      catch (Throwable ignored)
      {
      }
    }
    // Cached content is used before going to the network.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
  }

  @Override
  public void onBackPressed()
  {
    // With history and no load error, the press is consumed and nothing happens, because the
    // WebView does not go back. With an error, a network-error value goes into p.a and the
    // activity ends. With no history, p.a receives p.a() and the activity ends.
    if (this.webView.canGoBack())
    {
      if (this.errorOccurred)
      {
        q status = q.a(q.NETWORK_ERROR.a());
        p.a = p.a(status.a(), status.b(), "");
        finish();
      }
    }
    else
    {
      p.a = p.a();
      finish();
    }
  }

  @Override
  public void finish()
  {
    // wake up the AuthTask waiting for the result
    Object lock = AuthTask.a_4;
    synchronized (lock)
    {
      try
      {
        // notify has to hold the monitor, hence the synchronized block. It wakes at most one
        // waiter, and any exception is swallowed so super.finish() still runs. Each finish call in
        // this file follows a store into p.a.
        lock.notify();
      }
      catch (Exception exception)
      {
      }
    }
    super.finish();
  }

  private static void notifyAuthTask()
  {
    Object lock = AuthTask.a_4;
    synchronized (lock)
    {
      try
      {
        lock.notify();
      }
      catch (Exception exception)
      {
      }
    }
  }

  private void showLoading()
  {
    // Only the first call builds the dialog. If a() throws, the field is reset so the next page
    // start tries a new one.
    if (this.loadingDialog == null)
      this.loadingDialog = new com.alipay.sdk.widget.a(this, "正在加载");
    try
    {
      this.loadingDialog.a();
    }
    catch (Exception exception)
    {
      this.loadingDialog = null;
    }
  }

  private void hideLoading()
  {
    // With a null field this only clears it again, so repeated calls act once.
    if (this.loadingDialog != null)
      this.loadingDialog.b();
    this.loadingDialog = null;
  }


  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Runs after super.onDestroy. removeAllViews comes before destroy, a throwing destroy is
    // ignored, and the field still becomes null.
    if (this.webView != null)
    {
      this.webView.removeAllViews();
      try
      {
        this.webView.destroy();
      }
      catch (Throwable throwable)
      {
      }
      this.webView = null;
    }
  }

  final class AuthWebViewClient extends WebViewClient
  {
    private AuthWebViewClient()
    {
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      H5AuthActivity.this.errorOccurred = true;
      super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
      // Logs a net/SSLAUTHError event, then defers to the default handler, which cancels the load.
      com.alipay.sdk.app.statistic.a.a("net", "SSLAUTHError", "证书错误");
      super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      // Returning true for every URL keeps the WebView from loading anything itself, and an empty
      // URL is simply dropped.
      if (TextUtils.isEmpty(url))
        return true;

      // The prefix tests are case-insensitive. An app is launched only when package info for
      // com.eg.android.AlipayGphone is found and its signature string is null or equals the
      // constant. A different signature is logged instead, a missing package launches nothing, and
      // launch failures are swallowed.
      if ((url.toLowerCase().startsWith("alipays://platformapi/startApp?".toLowerCase())) 
      		|| (url.toLowerCase().startsWith("intent://platformapi/startapp?".toLowerCase())))
      {
        try
        {
          com.alipay.sdk.util.i.a packageInfo = com.alipay.sdk.util.i.a(H5AuthActivity.this, "com.eg.android.AlipayGphone");
          if (packageInfo != null)
          {
            String signature = com.alipay.sdk.util.i.a(packageInfo.a);
            if ((signature != null) && (!TextUtils.equals(signature, "b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649")))
            {
              com.alipay.sdk.app.statistic.a.a("biz", "ClientSignError", signature);
            }
            else
            {
              String target = url.startsWith("intent://platformapi/startapp")
                  ? url.replaceFirst("intent://platformapi/startapp\\?", "alipays://platformapi/startApp?") : url;
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
              H5AuthActivity.this.startActivity(intent);
            }
          }
        }
        catch (Throwable throwable)
        {
        }
        return true;
      }
      // The two plain quit links store p.a() in p.a and end the activity.
      if ((TextUtils.equals(url, "sdklite://h5quit")) || (TextUtils.equals(url, "http://m.alipay.com/?action=h5quit")))
      {
        p.a = p.a();
        H5AuthActivity.this.finish();
        return true;
      }
      if (url.startsWith("sdklite://h5quit?result="))
      {
        try
        {
          String query = url.substring(url.indexOf("sdklite://h5quit?result=") + 24);
          int endCode = Integer.parseInt(query.substring(query.lastIndexOf("&end_code=") + 10));
          if (endCode == q.SUCCEEDED.a())
          {
            String decoded = URLDecoder.decode(url);
            String result = decoded.substring(decoded.indexOf("sdklite://h5quit?result=") + 24, decoded.lastIndexOf("&end_code="));
            q status = q.a(endCode);
            p.a = p.a(status.a(), status.b(), result);
          }
          else
          {
            // Any code other than q.SUCCEEDED's is stored as q.FAILED with an empty result.
            q status = q.a(q.FAILED.a());
            p.a = p.a(status.a(), status.b(), "");
          }
        }
        catch (Exception exception)
        {
          p.a = p.b();
        }
        // Unlike the plain quit links, this branch does not call finish directly and posts an h to
        // the UI thread.
        H5AuthActivity.this.runOnUiThread(new h(this));
        return true;
      }
      // Other URLs load in the same WebView rather than in a new window.
      view.loadUrl(url);
      return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
      H5AuthActivity.this.showLoading();
      // Each page start posts timeoutTask again, and removeCallbacks in onPageFinished drops every
      // pending post, so redirects do not stack timeouts.
      H5AuthActivity.this.uiHandler.postDelayed(H5AuthActivity.this.timeoutTask, 30000L);
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
      H5AuthActivity.this.hideLoading();
      H5AuthActivity.this.uiHandler.removeCallbacks(H5AuthActivity.this.timeoutTask);
    }
  }
}
