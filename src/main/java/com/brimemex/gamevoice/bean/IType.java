/*
 * Assigns item type numbers in ranges. Content items are 1 to 11, with 9 unused; groups are in the
 * 20s; system messages are in the 30s.
 */
package com.brimemex.gamevoice.bean;

/**
 * 分配号段值
 */
public interface IType {
	static final int CMD_GREET = 1;
	static final int CMD_MESSAGE_VERIFICATION = 2;
	static final int CMD_MESSAGE_GTMSG = 3;
	static final int CMD_MESSAGE_CHARACTERMESSAGE = 4;
	static final int CMD_GTUser = 5;
	static final int CMD_GAME_CHARACTER = 6;
	static final int CMD_GAME_FACTION = 7;
	static final int CMD_THE_PUBLIC = 8;
	static final int CMD_MESSAGE_FACTIONMESSAGE = 10;
	static final int CMD_MESSAGE_GTVOICEMSG = 11;

	static final int CMD_GROUP_THE_PUBLIC = 20;//公共频道组
	static final int CMD_GROUP_GAME = 21;//游戏发起
	static final int CMD_GROUP_GTACCOUNT = 22;

	static final int CMD_SYSTEM_MESSAGE_SNS = 30;//系统消息
	static final int CMD_SYSTEM_MESSAGE_GAME = 31;

}
