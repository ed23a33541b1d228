// Stand-in for xUtils 2's HttpUtils: HTTP over HttpURLConnection on a worker thread, callbacks on the main Looper.
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpUtils {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "HttpUtils");
		t.setDaemon(true);
		return t;
	});
	// GET url -> {time in ms, body}
	private static final Map<String, Object[]> CACHE = new HashMap<String, Object[]>();

	private long cacheExpiry;

	public HttpUtils configCurrentHttpCacheExpiry(long ms) {
		cacheExpiry = ms;
		return this;
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		final long expiry = cacheExpiry;
		main.post(() -> callBack.onStart());
		EXECUTOR.execute(() -> {
			String body = null;
			String error = null;
			try {
				if (method == HttpMethod.GET) {
					synchronized (CACHE) {
						Object[] hit = CACHE.get(url);
						if (hit != null && System.currentTimeMillis() - (Long) hit[0] < expiry) {
							body = (String) hit[1];
						}
					}
				}
				if (body == null) {
					body = request(method, url, params);
					if (method == HttpMethod.GET) {
						synchronized (CACHE) {
							CACHE.put(url, new Object[] { System.currentTimeMillis(), body });
						}
					}
				}
			} catch (Exception e) {
				error = e instanceof HttpException ? e.getMessage() : String.valueOf(e);
			}
			final String result = body;
			final String msg = error;
			main.post(() -> {
				if (msg == null) {
					callBack.onSuccess(new ResponseInfo<T>(cast(result)));
				} else {
					callBack.onFailure(new HttpException(msg), msg);
				}
			});
		});
	}

	// Runs the request and returns the body; an HTTP status of 300 or more throws HttpException.
	private static String request(HttpMethod method, String url, RequestParams params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method.name());
		if (params != null) {
			for (String[] h : params.getHeaders()) {
				conn.setRequestProperty(h[0], h[1]);
			}
		}
		if (method == HttpMethod.POST) {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (String[] p : params.getBodyParams()) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
							.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
				}
			}
			if (conn.getRequestProperty("Content-Type") == null) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			}
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
		}
		int code = conn.getResponseCode();
		if (code >= 300) {
			conn.disconnect();
			throw new HttpException(code + " " + conn.getResponseMessage());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}

	@SuppressWarnings("unchecked")
	private static <T> T cast(String body) {
		return (T) body;
	}
}
