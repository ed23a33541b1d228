// Stand-in for justlcw's CacheHelper: a persistent alias store in the app's SharedPreferences file "SP".
package com.justlcw.cache.cache;

import android.content.Context;

public class CacheHelper {

	public static String getAlias(Context context, String key) {
		return context.getSharedPreferences("SP", Context.MODE_PRIVATE).getString(key, null);
	}

	public static void setAlias(Context context, String key, String value) {
		context.getSharedPreferences("SP", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void delAlias(Context context, String key) {
		context.getSharedPreferences("SP", Context.MODE_PRIVATE).edit().remove(key).commit();
	}
}
