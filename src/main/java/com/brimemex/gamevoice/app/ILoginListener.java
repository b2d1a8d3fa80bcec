/*
 * Callbacks for login lifecycle events; GTPushService implements them and sets its login status in
 * each.
 */
package com.brimemex.gamevoice.app;

import java.io.Serializable;

public interface ILoginListener {
	/**
	 * 登录成功
	 */
	void onLoginOk();

	/**
	 * 登录失败
	 */
	void onLoginFailed(String username, int errorcode, 
			String errorstr);

	/**
	 * 建立socket连接成功
	 */
	void onConnectOk();

	/**
	 * 服务器端下线通知
	 */
	void onKicked();

	/**
	 * 登出
	 */
	void onLogout();
	
	/**
	 * 初始化开始
	 */
	void onInitStart();

	/**
	 * 初始化完成
	 */
	void onInitOk();
	
	/**
	 * 网络断开
	 */
	void onNetworkBroken();
	
	
	/**
	 * Message payload for login failures: username, which may be null, and the tip text.
	 */
	public class LoginMessage implements Serializable{
		public String username;
		public String msg;
	}
}
