/*
 * Picks out item names from this game's chat markup: U+E000, then "<1>", then one or more
 * angle-bracket groups, with the text of the last group as the name.
 */
package com.brimemex.gamevoice.biz.msgcoder;

import android.content.Context;

public class ZhuXianCode extends DefaultGameMessageCode {

	public ZhuXianCode(Context context) {
		goods=new GoodsFilter(REGEXP_GOODS_ZHUXIAN2);
	}

	public static class GoodsFilter extends GTMessageFilter{

		public GoodsFilter(String REGEXP) {
			super(REGEXP);
		}

		@Override
		public Object filt(CharSequence message) {
			String text=message.toString();
			return text.substring(text.lastIndexOf("<")+1, text.lastIndexOf(">"));
		}

	}

	@Override
	public byte getGameid() {
		return 11;
	}

	private static String REGEXP_GOODS_ZHUXIAN2 = "\uE000<1>(<[^<>]*>)+";
}
