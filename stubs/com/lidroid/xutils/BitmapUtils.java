// Stand-in for xUtils 2's BitmapUtils: downloads and decodes a picture on a worker thread and shows it.
package com.lidroid.xutils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class BitmapUtils {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "BitmapUtils");
		t.setDaemon(true);
		return t;
	});

	private final BitmapDisplayConfig config = new BitmapDisplayConfig();

	public BitmapUtils(Context context) {
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new BitmapLoadCallBack<T>() {
			@Override
			public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				if (container instanceof ImageView) {
					((ImageView) container).setImageBitmap(bitmap);
				}
			}

			@Override
			public void onLoadFailed(T container, String uri, Drawable drawable) {
			}
		});
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		callBack.onPreLoad(container, uri, config);
		callBack.onLoadStarted(container, uri, config);
		// Each call downloads and decodes the full image again, with no memory or disk cache, no
		// scaling to the view and no onLoading progress calls, unlike xUtils BitmapUtils, which
		// caches bitmaps and reports progress.
		EXECUTOR.execute(() -> {
			Bitmap bitmap = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
				if (conn.getResponseCode() < 300) {
					InputStream in = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				}
			} catch (Exception e) {
				// reported through onLoadFailed below
			}
			final Bitmap result = bitmap;
			main.post(() -> {
				if (result != null) {
					callBack.onLoadCompleted(container, uri, result, config, BitmapLoadFrom.URI);
				} else {
					callBack.onLoadFailed(container, uri, null);
				}
			});
		});
	}
}
