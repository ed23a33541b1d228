// Stand-in for justlcw's ImageFetcher: the ImageWorker that fetches images over HTTP.
package com.justlcw.cache.cache.loader;

import android.content.Context;

public class ImageFetcher extends ImageWorker {

	public ImageFetcher(Context context) {
		super(context);
	}
}
