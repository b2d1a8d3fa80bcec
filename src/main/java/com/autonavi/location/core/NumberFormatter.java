/*
 * Formats a number with the given DecimalFormat pattern, reusing one lazily created static
 * formatter whose pattern is replaced on every call.
 */
package com.autonavi.location.core;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public final class NumberFormatter {
	private static DecimalFormat decimalFormat = null;
	private static SimpleDateFormat dateFormat = null;

	public static String formatNumber(Object num, String pattern) {
		if (decimalFormat == null) {
			decimalFormat = new DecimalFormat("#");
		}

		decimalFormat.applyPattern(pattern);
		return decimalFormat.format(num);
	}
}
