/*
 * Returns the current account: null when the application has no user data or no login account,
 * otherwise a new AccountBean.
 */
package com.brimemex.gamevoice.data;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.AccountBean;

/**
 * 当前登录账号的数据。
 */
public class AccountData {

	/** 未登录时返回null */
	public static AccountBean getAccountbean() {
		BaseApplication app = BaseApplication.app();
		if (app.userData == null || app.userData.getLoginaccount() == null) {
			return null;
		}
		return new AccountBean();
	}
}
