/*
 * Wraps a LocationManager for GPS tracking. a(long, float) registers one GPS status listener and
 * two GPS location listeners on the main looper, and b() removes all three. Status events pass
 * through the static bridge into the private handler, which writes results into the object given
 * as the last constructor argument.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Iterator;

public class d {
	Context f;
	public LocationManager a = null;
	a e;
	a.a_2 d;

	LocationListener b = new e(this);
	LocationListener c = new f(this);
	private final GpsStatus.Listener g = new g(this);

	/**
	 * Static bridge so code outside this class can reach the private status handler.
	 */
	static void access$2800(d locator, int event, GpsStatus status) {
		locator.a(event, status);
	}

	d(Context context, LocationManager locationManager,
			a.a_2 settings, a callback) {
		this.f = context;
		this.a = locationManager;
		this.e = callback;
		this.d = settings;
	}

	/**
	 * Callbacks go to the main looper whatever thread calls this. Any failure, such as a missing
	 * location permission, is printed and swallowed.
	 */
	void a(long minTime, float minDistance) {
		try {
			Looper looper = this.f.getMainLooper();
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}

			this.a.addGpsStatusListener(this.g);
			this.a.requestLocationUpdates("gps", minTime,
					minDistance, this.c, looper);
			// The second listener uses a fixed 5000 ms interval with no distance threshold,
			// independent of the caller's values.
			this.a.requestLocationUpdates("gps", 5000L, 0.0F,
					this.b, looper);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}

	}

	void a() {
	}

	void b() {
		if (this.c != null) {
			this.a.removeUpdates(this.c);
		}
		if (this.g != null) {
			this.a.removeGpsStatusListener(this.g);
		}
		if (this.b != null) {
			this.a.removeUpdates(this.b);
		}
	}

	private void a(int event, GpsStatus status) {
		// 4: satellite status, 2: GPS stopped
		if (event == 4) {
			int satellites = status.getMaxSatellites();
			Iterator<GpsSatellite> it = status.getSatellites().iterator();
			int usedInFix = 0;

			// Counting stops once it passes the reported maximum satellite count.
			while (it.hasNext() && usedInFix <= satellites) {
				if (it.next().usedInFix()) {
					++usedInFix;
				}
			}

			// A fix with three or more satellites records the current elapsed-realtime time in the
			// callback's field i.
			if (usedInFix >= 3) {
				this.e.i = SystemClock.elapsedRealtime();
			}
		} else if (event == 1) {
			;
		} else if (event == 2) {
			this.e.b(false);
		}

	}
}
