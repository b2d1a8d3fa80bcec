// Stand-in for the AMap location SDK com.autonavi.location.core.*, which can't be had here: written from its callers only.
package com.autonavi.location.core;

import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Stand-in for the GeoUtil helper of the AMap location SDK's core package (the SDK is not served
 * here): logging, HTTP timeouts, gzip of request bodies and the extras of a network fix. Only the
 * members NetworkClient and XmlParser call.
 */
public final class GeoUtil {
	private GeoUtil() {
	}

	public static void log(String tag, String message) {
		Log.d("GeoUtil", tag + message);
	}

	public static void logException(Exception e) {
		Log.w("GeoUtil", e);
	}

	// Same timeout for connecting and for reading
	public static void setTimeouts(HttpParams params, int timeout) {
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
	}

	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(data);
		gzip.close();
		return out.toByteArray();
	}

	// The reply format is not in the tree, so a fix carries no extras
	public static Bundle getExtras() {
		return new Bundle();
	}
}
