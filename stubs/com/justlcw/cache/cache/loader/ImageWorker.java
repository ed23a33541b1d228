// Stand-in for justlcw's ImageWorker: loads a URL into an ImageView with a placeholder, through universal-image-loader.
package com.justlcw.cache.cache.loader;

import android.content.Context;
import android.widget.ImageView;

import com.justlcw.cache.cache.ImageCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public abstract class ImageWorker {

	private final Context context;

	protected ImageWorker(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * The given ImageCache is ignored; caching is left to universal-image-loader, through the
	 * cacheInMemory and cacheOnDisk options below.
	 */
	public void setImageCache(ImageCache imageCache) {
	}

	public void loadImage(String url, ImageView imageView, int placeholder) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder).showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true)
				.build();
		loader.displayImage(url, imageView, options);
	}
}
