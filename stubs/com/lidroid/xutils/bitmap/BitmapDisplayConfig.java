// Stand-in for xUtils 2's BitmapDisplayConfig: only passed to BitmapLoadCallBack.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
