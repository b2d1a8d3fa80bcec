// Stand-in for the AMap location SDK com.amap.api.location.*, which can't be had here: written from its callers only.
package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stand-in for com.amap.api.location.AMapLocationListener of the AMap location SDK (not served by
 * any registry here). As in that SDK's older API it extends android.location.LocationListener
 * and adds the callback that receives an AMapLocation.
 */
public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
