/*
 * Operations the push service exposes: status, packet send, login, auto-login, logout.
 */
package com.brimemex.gamevoice.app;

import com.goldhuman.a.b.b_2;

interface IPush {

	/**
	 * 获取当前登录状态
	 */
	int getLoginStatus();

	/**
	 *  发包。
	 */
	boolean send(b_2 packet);

	/**
	 *  登录。
	 */
	int login();

	/**
	 *  自动登录。
	 */
	int autoLogin();
	
	
	void logout();
}
