/*
 * Encrypts a byte array with AES in ECB mode with PKCS5 padding and turns any key or cipher
 * failure into an unchecked RuntimeException that keeps the cause.
 */
package com.brimemex.gamevoice.alive.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KDSUtils {

	/**
	 * AES/ECB/PKCS5Padding 加密 data，key 为16、24或32字节的AES密钥。
	 */
	public static byte[] encodebyAES(byte[] key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new RuntimeException("AES encode failed.", e);
		}
	}
}
