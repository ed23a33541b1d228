// Stand-in for xUtils 2's BitmapLoadFrom: where a bitmap came from (always downloaded here).
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	/**
	 * Only URI here; xUtils also reports memory and disk cache hits.
	 */
	URI
}
