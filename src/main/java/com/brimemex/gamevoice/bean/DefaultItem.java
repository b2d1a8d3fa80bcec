/*
 * A fixed list item: title, description and item type are set once in the constructor and returned
 * unchanged by the IItem getters.
 */
package com.brimemex.gamevoice.bean;

/**
 * 只有标题和说明的列表项，如论坛入口（类型8）。
 */
public class DefaultItem implements IItem {
	private String title;
	private String description;
	private int itemType;

	public DefaultItem(String title, String description, int itemType) {
		this.title = title;
		this.description = description;
		this.itemType = itemType;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	@Override
	public String getTitle() {
		return title;
	}
}
