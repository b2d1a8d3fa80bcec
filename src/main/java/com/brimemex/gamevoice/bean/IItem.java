/*
 * Defines the contract for displayable list items. It extends IType so that implementers can
 * return its constants.
 */
package com.brimemex.gamevoice.bean;

/**用于显示的item的接口
 */
public interface IItem extends IType {
	public static String VOICE = "[语音]";
	/**做为列表内容显示。*/
	public String getDescription();

	/**item类型，取值见IType*/
	public int getItemType();

	/**做为列表头显示。*/
	public String getTitle();

}
