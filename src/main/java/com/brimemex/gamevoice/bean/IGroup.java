/*
 * Holds group constants. DEFAULT_GROUP_TYPE and MYFRIEND_GROUP_ID are both 0.
 */
package com.brimemex.gamevoice.bean;

public interface IGroup extends IType {
	byte BLACK_GROUP_ID = -1;
	byte DEFAULT_GROUP_TYPE = 0;//此类型，也就是普通分组信息。
	byte MYFRIEND_GROUP_ID = 0;

}
