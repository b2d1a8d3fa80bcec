// Stand-in for the AMap location SDK com.amap.api.location.*, which can't be had here: written from its callers only.
package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for com.amap.api.location.AMapLocation of the AMap location SDK (not served by any
 * registry here). In that SDK a fix is an android.location.Location; only the copy constructor
 * is used.
 */
public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}
}
