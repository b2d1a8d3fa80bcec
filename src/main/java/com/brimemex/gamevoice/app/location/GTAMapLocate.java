package com.brimemex.gamevoice.app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Gets fixes from the network and GPS providers of the LocationManager and hands each one to the
 * listener as an AMapLocation, until stopLocation.
 */
public class GTAMapLocate implements LocationListener {

	private static final int TWO_MINUTES = 1000 * 60 * 2;

	private LocationManager locationManager;

	private AMapLocationListener listener;

	private boolean inLocation;

	public GTAMapLocate(Context context, AMapLocationListener listener) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.listener = listener;
	}

	/**
	 * A fix is better if there is no current one, if it is more than two minutes newer, if it is
	 * more accurate, or if it is newer and not less accurate (or, from the same provider, less
	 * accurate by no more than 200 m). A fix more than two minutes older is never better.
	 */
	public static boolean isBetterLocation(Location location, Location currentBestLocation) {
		if (currentBestLocation == null) {
			return true;
		}

		long timeDelta = location.getTime() - currentBestLocation.getTime();
		boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
		boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
		boolean isNewer = timeDelta > 0;
		if (isSignificantlyNewer) {
			return true;
		} else if (isSignificantlyOlder) {
			return false;
		}

		int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;
		boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
		if (isMoreAccurate) {
			return true;
		} else if (isNewer && !isLessAccurate) {
			return true;
		} else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
			return true;
		}
		return false;
	}

	private static boolean isSameProvider(String provider1, String provider2) {
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	/**
	 * Requests updates (every 5 s or 10 m at most) from whichever of the network and GPS
	 * providers the device has, on the calling thread's looper.
	 */
	public void startLocation() {
		inLocation = true;
		for (String provider : locationManager.getAllProviders()) {
			if (LocationManager.NETWORK_PROVIDER.equals(provider) || LocationManager.GPS_PROVIDER.equals(provider)) {
				locationManager.requestLocationUpdates(provider, 5000, 10, this);
			}
		}
	}

	public void stopLocation() {
		locationManager.removeUpdates(this);
		inLocation = false;
	}

	public boolean isInLocation() {
		return inLocation;
	}

	@Override
	public void onLocationChanged(Location location) {
		listener.onLocationChanged(new AMapLocation(location));
	}

	@Override
	public void onProviderDisabled(String provider) {
		listener.onProviderDisabled(provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		listener.onProviderEnabled(provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		listener.onStatusChanged(provider, status, extras);
	}
}
