// Stand-in for the AMap location SDK com.autonavi.location.core.*, which can't be had here: written from its callers only.
package com.autonavi.location.core;

import android.telephony.TelephonyManager;
import android.util.SparseArray;

/**
 * Stand-in for the NetworkTypeMap of the AMap location SDK's core package (the SDK is not served
 * here): names of the TelephonyManager network types.
 */
public final class NetworkTypeMap {
	public static final SparseArray<String> typeNames = new SparseArray<String>();

	static {
		typeNames.put(TelephonyManager.NETWORK_TYPE_UNKNOWN, "UNKNOWN");
		typeNames.put(TelephonyManager.NETWORK_TYPE_GPRS, "GPRS");
		typeNames.put(TelephonyManager.NETWORK_TYPE_EDGE, "EDGE");
		typeNames.put(TelephonyManager.NETWORK_TYPE_UMTS, "UMTS");
		typeNames.put(TelephonyManager.NETWORK_TYPE_CDMA, "CDMA");
		typeNames.put(TelephonyManager.NETWORK_TYPE_EVDO_0, "EVDO_0");
		typeNames.put(TelephonyManager.NETWORK_TYPE_EVDO_A, "EVDO_A");
		typeNames.put(TelephonyManager.NETWORK_TYPE_1xRTT, "1xRTT");
		typeNames.put(TelephonyManager.NETWORK_TYPE_HSDPA, "HSDPA");
		typeNames.put(TelephonyManager.NETWORK_TYPE_HSUPA, "HSUPA");
		typeNames.put(TelephonyManager.NETWORK_TYPE_HSPA, "HSPA");
		typeNames.put(TelephonyManager.NETWORK_TYPE_IDEN, "IDEN");
		typeNames.put(TelephonyManager.NETWORK_TYPE_EVDO_B, "EVDO_B");
		typeNames.put(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
		typeNames.put(TelephonyManager.NETWORK_TYPE_EHRPD, "EHRPD");
		typeNames.put(TelephonyManager.NETWORK_TYPE_HSPAP, "HSPAP");
	}

	private NetworkTypeMap() {
	}
}
