/*
 * Encrypts and decrypts text with AES in CBC mode, using a fresh random IV on each call. The key
 * is taken as Base64 text. The output is Base64 of the IV followed by the ciphertext, so
 * decryption reads the IV back from the first 16 bytes.
 */
package com.bratenix.payplatform.security.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密/解密的工具类(AES/CBC/PKCS5Padding)，密钥为Base64编码的16、24或32字节，
 * 密文为随机IV与加密结果相连后的Base64文本
 * 
 * 
 */
public class AESUtil {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final int IV_LENGTH = 16;

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 加密
	 * 
	 * @param content
	 *            要加密的字符串(UTF-8)
	 * @param aesKey
	 *            Base64编码的AES密钥
	 * @return Base64编码的密文
	 * @throws GeneralSecurityException
	 *             异常
	 */
	public static String encryptToBase64(String content, String aesKey) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, toKey(aesKey), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
		// Example: 20 bytes of UTF-8 pad to 32 bytes of ciphertext, so the result is 48 bytes, or
		// 64 Base64 characters.
		byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
		System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
		return Base64.getEncoder().encodeToString(result);
	}

	/**
	 * 解密
	 * 
	 * @param base64Content
	 *            Base64编码的密文
	 * @param aesKey
	 *            Base64编码的AES密钥
	 * @return 原文
	 * @throws GeneralSecurityException
	 *             异常
	 */
	public static String decryptFromBase64(String base64Content, String aesKey) throws GeneralSecurityException {
		byte[] data = Base64.getDecoder().decode(base64Content);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// Input that decodes to fewer than 16 bytes makes IvParameterSpec throw
		// IllegalArgumentException before any decryption.
		cipher.init(Cipher.DECRYPT_MODE, toKey(aesKey), new IvParameterSpec(data, 0, IV_LENGTH));
		return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
	}

	private static SecretKeySpec toKey(String aesKey) {
		// The decoded length picks AES-128, 192 or 256; the 24-character key from encodeParams
		// decodes to 16 bytes.
		return new SecretKeySpec(Base64.getDecoder().decode(aesKey), "AES");
	}
}
