/*
 * Holds one request's address, token, error code, retry count and status behind plain getters and
 * setters. A new instance starts with empty strings, zero retries, status 0 and error code -113.
 * The class is final and its constructor protected, so only code in this package can create one.
 */
package com.autonavi.location.core;

public final class RequestState {
	private String address = "";
	private String token = "";
	private int errorCode;
	private int retryCount;
	private int status;

	protected RequestState() {
		this.retryCount = 0;
		this.errorCode = -113;
		this.status = 0;
	}

	public final int getErrorCode() {
		return this.errorCode;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public final int getRetryCount() {
		return retryCount;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public final String getToken() {
		return this.token;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}
}
