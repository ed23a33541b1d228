/*
 * Splash screen that stores the last known coordinates in static strings, then starts MainActivity
 * and finishes itself so Back does not come here again.
 */
package com.solrovan.solrovan;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;

/**
 * 启动页：取最近一次的位置，然后进入首页
 */
public class LoadingActivity extends Activity {
	public static String jingdu = "", weidu = "";// 经度，纬度
	public static String mUserNamePhone = "";// 登录的手机号
	public static String str1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loading);
		// Reset first so coordinates from an earlier pass in the same process are not reused when
		// no provider has a fix.
		jingdu = "";
		weidu = "";
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Only enabled providers are asked, in the order the manager lists them; the first
		// non-null fix wins and the rest are skipped.
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null) {
				jingdu = String.valueOf(location.getLongitude());
				weidu = String.valueOf(location.getLatitude());
				break;
			}
		}
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
