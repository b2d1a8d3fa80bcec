/*
 * Sends a location query as an HTTP POST and returns the response body as text. requestLocation is
 * the entry point on the shared instance from getInstance: it checks for an active network with
 * getActiveNetworkType, then on each of up to two attempts builds a fresh client with
 * createHttpClient and picks the endpoint, charset and headers from parseLocateHeaders.
 * createHttpClient sets a proxy only on mobile networks whose APN names a WAP gateway, taking the
 * host from getDefaultProxyHost or a fixed fallback.
 */
package com.autonavi.location.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONObject;

public final class NetworkClient {
	private static NetworkClient instance = null;

	private NetworkClient() {
	}

	/**
	 * Returns the connectivity type, or -1 when the network is null, unavailable or not connected;
	 * requestLocation treats -1 as having no network.
	 */
	public static int getActiveNetworkType(NetworkInfo networkInfo) {
		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) {
			return networkInfo.getType();
		}

		return -1;
	}

	public static synchronized NetworkClient getInstance() {
		if (instance == null) {
			instance = new NetworkClient();
		}

		return instance;
	}

	/**
	 * A null manager counts as an unknown network type, and a type with no entry in the map yields
	 * "UNKNOWN".
	 */
	public static String getNetworkTypeName(TelephonyManager manager) {
		int type = manager != null ? manager.getNetworkType()
				: TelephonyManager.NETWORK_TYPE_UNKNOWN;
		return NetworkTypeMap.typeNames.get(type, "UNKNOWN");
	}

	/**
	 * networkInfo must not be null, since its type is read first; only a TYPE_MOBILE network goes
	 * through the proxy lookup, and every other type gets a client with no proxy.
	 */
	public static HttpClient createHttpClient(Context context,
			NetworkInfo networkInfo) {
		Object host;
		int port;
		HttpHost proxy;
		host = null;
		port = -1;
		HttpParams params = new BasicHttpParams();
		if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			Uri uri;
			Cursor cursor;
			uri = Uri.parse("content://telephony/carriers/preferapn");
			ContentResolver resolver = context.getContentResolver();
			cursor = null;
			try {
				try {
					cursor = resolver.query(uri, null, null, null, null);
					if (cursor != null) {
						boolean ctWap;
						if (cursor.moveToFirst()) {
							String apn = cursor.getString(cursor
									.getColumnIndex("apn"));
							if (apn != null) {
								apn = apn.toLowerCase();
								GeoUtil
										.log("nm|found apn:", apn);
							}
							boolean wap;
							String defaultHost = null;
							// "ctwap" is tested before "wap" because it also contains "wap";
							// either match uses the system default proxy host when one is set and
							// otherwise a fixed fallback host, on port 80 in both cases.
							if (apn != null && apn.contains("ctwap")) {
								ctWap = true;
								defaultHost = getDefaultProxyHost();
								// getDefaultProxyHost reports a missing host as the string "null",
								// so that string is rejected along with the empty one.
								if (defaultHost != null && !defaultHost.equals("")
										&& !defaultHost.equals("null"))
									ctWap = true;
								else
									ctWap = false;
								if (!ctWap) {
									defaultHost = "10.0.0.200";
								}
								port = 80;
							} else if (apn != null && apn.contains("wap")) {
								wap = true;
								defaultHost = getDefaultProxyHost();
								if (defaultHost != null && !defaultHost.equals("")
										&& !defaultHost.equals("null"))
									wap = true;
								else
									wap = false;
								if (!wap) {
									defaultHost = "10.0.0.172";
								}
								port = 80;
							}
							// An APN that matches neither branch leaves host null and port -1, so
							// no proxy is set below.
							host = defaultHost;
						}
					}
				} catch (SecurityException e) {
					// The APN table may not be readable; fall back to the network's extra info
					String extraInfo = networkInfo.getExtraInfo();
					if (extraInfo != null) {
						extraInfo = extraInfo.toLowerCase();
						String defaultHost;
						boolean ctWap;
						// The same ctwap-before-wap choice as the APN path, applied to the
						// network's extra info string.
						defaultHost = getDefaultProxyHost();
						if (extraInfo.indexOf("ctwap") != -1) {
							ctWap = true;
							if (defaultHost != null && !defaultHost.equals("")
									&& !defaultHost.equals("null"))
								ctWap = true;
							else
								ctWap = false;
							if (!ctWap) {
								defaultHost = "10.0.0.200";
							}
							port = 80;
						} else if (extraInfo.indexOf("wap") != -1) {
							boolean wap;
							wap = true;
							if (defaultHost != null && !defaultHost.equals("")
									&& !defaultHost.equals("null"))
								wap = true;
							else
								wap = false;
							if (wap)
								port = 80;
							else
								defaultHost = "10.0.0.172";
							port = 80;
						}
						host = defaultHost;
					}
				} catch (Exception e) {
					GeoUtil.logException(e);
					// Resetting the port to -1 makes host_valid false, so any other failure while
					// reading the APN yields a client with no proxy.
					port = -1;
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		boolean host_valid;
		// A proxy is used only when a non-empty host and a port were both chosen; for example, an
		// APN containing "wap" but not "ctwap" with no system proxy gives the fixed fallback host
		// on port 80.
		if (host != null && host.toString().length() > 0 && port != -1)
			host_valid = true;
		else
			host_valid = false;
		if (host_valid) {
			proxy = new HttpHost(host.toString(), port, "http");
			params.setParameter("http.route.default-proxy", proxy);
		}

		GeoUtil.setTimeouts(params, 30000);
		HttpProtocolParams.setUseExpectContinue(params, false);
		// Only the plain http scheme on port 80 is registered with this client.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		org.apache.http.conn.scheme.SocketFactory socketFactory = PlainSocketFactory
				.getSocketFactory();
		schemeRegistry.register(new Scheme("http", socketFactory, 80));

		// SingleClientConnManager holds a single connection; requestLocation shuts it down after
		// each attempt.
		return new DefaultHttpClient(new SingleClientConnManager(params,
				schemeRegistry), params);
	}

	/**
	 * Returns five slots; slot 0 is "true" only when tryCount is 0 and "key", "X-INFO", "X-BIZ"
	 * and "User-Agent" all read from json, and then slots 1 to 4 hold them in that order.
	 * Otherwise slot 0 is "false" and the other slots stay null, which sends requestLocation to
	 * the plain endpoint. For example, tryCount 1 always gives {"false", null, null, null, null},
	 * so a retry never uses the keyed endpoint.
	 */
	public static String[] parseLocateHeaders(JSONObject json, int tryCount) {
		String[] headers = new String[5];
		headers[0] = "false";

		if (json == null) {
			return headers;
		}

		if (tryCount > 0) {
			return headers;
		}

		try {
			String key = json.getString("key");
			String cInfo = json.getString("X-INFO");
			String cBiz = json.getString("X-BIZ");
			String ua = json.getString("User-Agent");

			if (key != null && cInfo != null && ua != null) {
				headers[0] = "true";
				headers[1] = key;
				headers[2] = cInfo;
				headers[3] = cBiz;
				headers[4] = ua;
			}
		} catch (Exception e) {
		}

		if (headers[0] == null || !headers[0].equals("true")) {
			headers[0] = "false";
		}

		return headers;
	}

	/**
	 * Calls android.net.Proxy.getDefaultHost by reflection; a failure or a null result comes back
	 * as the string "null", never as null.
	 */
	private static String getDefaultProxyHost() {
		String proxy = null;
		try {
			proxy = ((String) ReflectUtil.invokeStaticMethod(
					"android.net.Proxy", "getDefaultHost", null, null))
					.toString();
		} catch (Exception ex) {
		}

		if (proxy == null) {
			proxy = "null";
		}

		return proxy;
	}

	/**
	 * Synchronized on the shared instance, so concurrent callers send one request at a time.
	 * Returns null when there is no active network or when no attempt read a non-empty body;
	 * exceptions other than the four socket exceptions caught below reach the caller.
	 */
	public final synchronized String requestLocation(String locationString,
			Context context, ConnectivityManager connectivityManager,
			JSONObject headerJSON) throws IOException {
		String resultString = "";
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (getActiveNetworkType(networkInfo) == -1) {
			return null;
		}
		HttpClient httpClient = null;
		HttpPost httpPost = null;
		InputStream is = null;
		InputStreamReader ir = null;
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		boolean okFlag = false;
		byte[] requestBytes = null;
		// At most two attempts; the loop ends early once a 200 response has been read.
		for (int i = 0; i < 2 && okFlag == false; i++) {
			try {
				// A new client on each attempt reads the proxy settings again.
				httpClient = NetworkClient.createHttpClient(context,
						networkInfo);
				String[] aHeaders = parseLocateHeaders(headerJSON, i);
				boolean isApi = aHeaders[0].equals("true");
				if (isApi)
					httpPost = new HttpPost("http://locate-api.example/mobile");
				else
					httpPost = new HttpPost("http://position-service.example/APS/r");

				// A keyed request is UTF-8 and wraps the query as "key=<key>&loc=<location>"; a
				// plain request sends the location string unchanged in GBK. The response is
				// decoded with the same charset.
				String charSet = "GBK";
				if (isApi)
					charSet = "UTF-8";
				String requestString = locationString;
				if (isApi) {
					requestString = String.format("key=%s&loc=%s",
							new Object[] { aHeaders[1], locationString });
				}
				requestBytes = GeoUtil.compress(requestString.getBytes(charSet));
				ByteArrayEntity by = new ByteArrayEntity(requestBytes);
				by.setContentType("application/octet-stream");

				httpPost.addHeader("Accept-Encoding", "gzip");
				httpPost.addHeader("gzipped", "1");
				if (isApi) {
					httpPost.addHeader("X-INFO", aHeaders[2]);
					httpPost.addHeader("X-BIZ", aHeaders[3]);
					// X-INFO and X-BIZ are always added on a keyed attempt, but User-Agent only
					// when it is non-empty.
					if ((aHeaders[4] != null) && (aHeaders[4].length() > 0)) {
						httpPost.addHeader("User-Agent", aHeaders[4]);
					}
				}
				sb.delete(0, sb.length());
				httpPost.setEntity(by);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Any status other than 200 leaves okFlag false, so the loop tries again on the
				// plain endpoint or ends with a null result.
				switch (httpResponse.getStatusLine().getStatusCode()) {
				case HttpStatus.SC_OK:
					is = httpResponse.getEntity().getContent();
					Header postHeader = httpResponse
							.getFirstHeader("Content-Encoding");
					boolean gzipped = (postHeader != null)
							&& (postHeader.getValue().equalsIgnoreCase("gzip"));
					// The response is unzipped only when Content-Encoding is gzip, matched without
					// regard to case.
					if (gzipped == true)
						is = new GZIPInputStream(is);
					ir = new InputStreamReader(is, charSet);
					br = new BufferedReader(ir, 2048);
					// Lines are joined with no separator, so line breaks in the body are dropped.
					while (true) {
						String line = br.readLine();
						if (line == null)
							break;
						sb.append(line);
					}
					resultString = sb.toString();
					sb.delete(0, sb.length());
					// sb is nulled only on success, when okFlag ends the loop, so it is never used
					// again.
					sb = null;
					okFlag = true;
				}
			} catch (UnknownHostException e) {
			} catch (SocketException e) {
			} catch (SocketTimeoutException e) {
			} catch (ConnectTimeoutException e) {
			} finally {
				// Runs after every attempt, failed or not: it aborts the request and shuts down
				// the connection manager, then closes the streams; nulling each one keeps a later
				// attempt from closing it a second time.
				if (httpPost != null) {
					httpPost.abort();
					httpPost = null;
				}
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
					httpClient = null;
				}
				if (is != null) {
					is.close();
					is = null;
				}
				if (ir != null) {
					ir.close();
					ir = null;
				}
				if (br != null) {
					br.close();
					br = null;
				}
			}
		}// end for
		// An empty body after a 200 is treated the same as a failure.
		if (resultString.equals("")) {
			return null;
		} else {
			return resultString;
		}
	}
}
