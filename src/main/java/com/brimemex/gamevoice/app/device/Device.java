/*
 * Gives a device id: the system ANDROID_ID, or, where that is null or empty, a random UUID kept in
 * the "device" preferences so later calls return the same value.
 */
package com.brimemex.gamevoice.app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备信息。
 */
public class Device {
	private static final String PREF_NAME = "device";
	private static final String KEY_DEVICEID = "KEY_DEVICEID";

	private Context context;

	public Device(Context context) {
		this.context = context;
	}

	/**
	 * ANDROID_ID; where the system has none, an id generated once and kept in preferences.
	 * Never null.
	 */
	public String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || "".equals(id)) {
			SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
			id = sp.getString(KEY_DEVICEID, null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				// commit writes synchronously, so the id is stored before it is returned and later
				// calls read it instead of making a new one.
				sp.edit().putString(KEY_DEVICEID, id).commit();
			}
		}
		return id;
	}
}
