/*
 * A fixed list entry of type CMD_GREET whose title and description are both the same constant
 * text.
 */
package com.brimemex.gamevoice.bean;

import java.io.Serializable;

/**
 * 打招呼是显示一个固定的内容，比如叫“新的招呼”
 */
@SuppressWarnings("serial")
public class Greet implements IItem, Serializable {
	@Override
	public String getDescription() {
		return "新的招呼";
	}

	@Override
	public int getItemType() {
		return IType.CMD_GREET;
	}

	@Override
	public String getTitle() {
		return "新的招呼";
	}
}
