// Stand-in for the AMap location SDK com.autonavi.location.core.*, which can't be had here: written from its callers only.
package com.autonavi.location.core;

import android.location.Location;

/**
 * Stand-in for the fix class of the AMap location SDK's core package (the SDK is not served
 * here): the Location that XmlParser.parseResult returns.
 */
public class LocationFix extends Location {

	public LocationFix() {
		super("");
	}
}
