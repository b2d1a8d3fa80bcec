package com.brimemex.gamevoice.bean;

/**
 * 当前登录账号的发言权限。
 */
public class AccountBean {
	/** 禁止发言 */
	public static final int NOT_SPEAK = 0;
	/** 允许发言 */
	public static final int SPEAK = 1;

	private int is_spermit = SPEAK;

	public int getIs_spermit() {
		return is_spermit;
	}
}
