/*
 * Takes the bytes from the response's checksum, runs the login account's stored key through
 * KDSUtils.encodebyAES with them, and stores the result back on the account with the password
 * cleared. It then saves the account to the login history, inserting or updating by username.
 */
package app.protocol;

import com.brimemex.gamevoice.alive.util.KDSUtils;
import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.bean.GTLoginAccount;
import com.brimemex.gamevoice.dao.LoginHistoryDao;

public class AESKeyRespHandler {
	public static void handle(AESKeyResp protocol, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d sid) {
		byte[] checkBuffer = protocol.checksum.n();

		// 保存密钥
		GTLoginAccount psdata = BaseApplication.app().userData
				.getLoginaccount();
		byte[] clientdata = psdata.getKey();
		// A null stored key stops the handler with a RuntimeException before anything is changed
		// or saved.
		if (clientdata == null)
			throw new RuntimeException("没有获取到Response协议中的response属性的值。");

		clientdata = KDSUtils.encodebyAES(checkBuffer, clientdata);

		psdata.setKey(clientdata);
		psdata.setPass(null);

		LoginHistoryDao loghisdao = new LoginHistoryDao(BaseApplication.app()
				.getApplicationContext());

		GTLoginAccount oldaccount = loghisdao.queryLoginAccount(psdata
				.getUsername());
		if (oldaccount == null)
			loghisdao.insertAccount(psdata);
		else
			loghisdao.updateAccount(psdata.getUsername(), psdata);
	}
}
