package com.brimemex.gamevoice.data;

import android.app.AlertDialog;
import android.content.Context;

import com.brimemex.gamevoice.R;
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

	public static void showAlertbeNotAllowedToSpeak(Context context, String tip) {
		new AlertDialog.Builder(context).setMessage(tip).setPositiveButton(android.R.string.ok, null).show();
	}

	public static void showUnloginUserWarning(Context context) {
		new AlertDialog.Builder(context).setMessage(R.string.alertdialog_addfriend).setPositiveButton(android.R.string.ok, null).show();
	}
}
