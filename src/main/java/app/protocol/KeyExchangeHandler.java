/*
 * Answers an incoming KeyExchange for the logged-in account. It installs outgoing and incoming
 * session keys, each computed as HMAC-MD5 over the account name and a per-side random value, then
 * sends back a KeyExchange with mode 1 that carries its own 16 random bytes. The base key is
 * derived from the account and password when a password is stored, and otherwise comes from a
 * saved key. A null key or any exception ends in onLoginFailed with code 3.
 */
package app.protocol;

import android.util.Log;

import com.brimemex.gamevoice.app.BaseApplication;
import com.brimemex.gamevoice.biz.ProtocalCore;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class KeyExchangeHandler {
	/**
	 * A new SecureRandom is created on each call and fills len bytes.
	 */
	private static byte[] generateRandomBytes(int len) {
		byte[] bytes = new byte[len];
		SecureRandom random = new SecureRandom();
		random.nextBytes(bytes);
		return bytes;
	}

	/**
	 * Computes the MAC over data1 followed by data2, as if the two were concatenated; HmacMD5
	 * always yields 16 bytes. An empty key makes SecretKeySpec throw IllegalArgumentException,
	 * which handleKeyExchange turns into a login failure.
	 */
	public static final byte[] hmacMd5(byte[] key, byte[] data1, byte[] data2) throws InvalidKeyException, NoSuchAlgorithmException {
		SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, key.length, "HmacMD5");

		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(secretKeySpec);

		mac.update(data1);
		mac.update(data2);

		return mac.doFinal();
	}

	public static void handleKeyExchange(KeyExchange p, com.goldhuman.a.b.a_2 manager, com.goldhuman.a.b.d session) {
		com.goldhuman.Common.b_2 playerKey = p.key;
		String account = BaseApplication.app().userData.getLoginaccount().getUsername();
		String password = BaseApplication.app().userData.getLoginaccount().getPass();

		try {
			byte[] key = null;

			// A non-empty password takes priority; a null or empty one falls back to the key saved
			// with the account.
			if ((password != null) && (!"".equals(password))) {
				key = ProtocalCore.generateAutoLoginKey(account, password);
			} else {
				key = BaseApplication.app().userData.getLoginaccount().getKey();
			}

			if (key != null) {

				// outgoing security is keyed by an HMAC over the nonce received from the server
				byte[] sa_o = hmacMd5(key, account.getBytes("utf-8"), playerKey.n());

				manager.SetOSecurity(session, com.goldhuman.Common.Security.d.c.toString(), new com.goldhuman.Common.b_2(sa_o));

				byte[] random = generateRandomBytes(16);
				String s_ran = "";

				// Signed byte values are joined with no separator, so the bytes -3 and 12 print as
				// -312.
				for (int i = 0; i < random.length; i++) {
					s_ran += random[i];
				}
				Log.d("__KeyExchangeHandler", "random=" + s_ran);

				// incoming security is keyed by an HMAC over our own nonce, which is then sent back
				byte[] sa = hmacMd5(key, account.getBytes("utf-8"), random);

				manager.SetISecurity(session, com.goldhuman.Common.Security.d.g.toString(), new com.goldhuman.Common.b_2(sa));

				// The reply is sent only after both keys are installed, and its key field carries
				// the same random bytes that were fed into the incoming HMAC.
				KeyExchange p_res = new KeyExchange();
				p_res.mode = 1;
				p_res.key = new com.goldhuman.Common.b_2(random);

				BaseApplication.app().send(p_res);
				Log.d("__KeyExchangeHandler", "KeyExchangeHandler end.");
			} else {
				BaseApplication.app().getLocalPushService().onLoginFailed(account, 3, "KeyExchange ERROR!");
			}

		} catch (Exception e) {
			BaseApplication.app().getLocalPushService().onLoginFailed(account, 3, "KeyExchange ERROR!");
			e.printStackTrace();
		}
	}
}
