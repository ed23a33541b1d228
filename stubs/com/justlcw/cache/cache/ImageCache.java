// Stand-in for justlcw's ImageCache: the memory and disk cache, here left to universal-image-loader.
package com.justlcw.cache.cache;

import android.content.Context;

public class ImageCache {

	private static ImageCache instance;

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}
}
