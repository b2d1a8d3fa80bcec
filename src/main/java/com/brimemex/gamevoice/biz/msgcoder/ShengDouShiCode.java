/*
 * Converts in-game chat markers for this game into readable text. Each of the four fields goods,
 * skill, coordinate and mission gets the same filter. It matches a span that starts at U+E000 and
 * ends at the next U+E3FF, with no other marker or angle bracket between them. It turns that span
 * into bracketed text.
 */
package com.brimemex.gamevoice.biz.msgcoder;

import android.content.Context;

/**
 * 圣斗士
 */
public class ShengDouShiCode extends DefaultGameMessageCode {

	public ShengDouShiCode(Context context) {
		// The character class stops a match from running across a second marker pair or into
		// angle-bracket markup.
		goods = new GTMessageFilter("\uE000[^\uE000\uE3FF<>]*\uE3FF") {

			@Override
			public Object filt(final CharSequence message) {
				int start = message.toString().indexOf("\uE000");
				return "["
						+ message.subSequence(start,message.toString().indexOf("\uE3FF", start + 1))
						+"]";
			}
		};
		skill = new GTMessageFilter("\uE000[^\uE000\uE3FF<>]*\uE3FF") {

			@Override
			public Object filt(final CharSequence message) {
				int start = message.toString().indexOf("\uE000");
				return "["
						+ message.subSequence(start,message.toString().indexOf("\uE3FF", start + 1))
						+"]";
			}
		};
		coordinate = new GTMessageFilter("\uE000[^\uE000\uE3FF<>]*\uE3FF") {

			@Override
			public Object filt(final CharSequence message) {
				int start = message.toString().indexOf("\uE000");
				return "["
						+ message.subSequence(start,message.toString().indexOf("\uE3FF", start + 1))
						+"]";
			}
		};
		mission = new GTMessageFilter("\uE000[^\uE000\uE3FF<>]*\uE3FF") {

			@Override
			public Object filt(final CharSequence message) {
				int start = message.toString().indexOf("\uE000");
				return "["
						+ message.subSequence(start,message.toString().indexOf("\uE3FF", start + 1))
						+"]";
			}
		};
	}

	@Override
	public byte getGameid() {
		return 28;
	}

	private static final String L="";
	private static final String M="";
	private static final String R="";

}
