package com.bratenix.payplatform.security.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;

/**
 * 加签验签、RSA加密/解密的工具类，基于JDK自带的JCA实现，签名采用 SHA1WithRSA 算法，结果为Base64文本
 * 
 * 
 */
public class RSAComUtil {

	private static final String SIGN_ALGORITHM = "SHA1withRSA";

	private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/**
	 * 从 cer 公钥证书(X.509)的输入流中获取公钥
	 * 
	 * @param cerStream
	 *            cer 证书的输入流
	 * @return 公钥
	 * @throws Exception
	 *             异常
	 */
	public static PublicKey getPubKeyFromCRTInputStream(InputStream cerStream) throws Exception {
		return CertificateFactory.getInstance("X.509").generateCertificate(cerStream).getPublicKey();
	}

	/**
	 * 从 Pfx 文件的输入流中获取第一个私钥
	 * 
	 * @param pfxStream
	 *            Pfx 文件的输入流
	 * @param pwd
	 *            密码
	 * @return 私钥
	 * @throws Exception
	 *             异常
	 */
	public static PrivateKey getPvkformPfxByInputStream(InputStream pfxStream, String pwd) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(pfxStream, pwd.toCharArray());
		for (String alias : Collections.list(keyStore.aliases())) {
			if (keyStore.isKeyEntry(alias)) {
				return (PrivateKey) keyStore.getKey(alias, pwd.toCharArray());
			}
		}
		throw new IllegalArgumentException("No private key in pfx");
	}

	/**
	 * 签名
	 * 
	 * @param content
	 *            要签名的字符串
	 * @param priKey
	 *            私钥
	 * @param charset
	 *            字符编码
	 * @return Base64编码的签名值
	 * @throws Exception
	 *             异常
	 */
	public static String doSignature(String content, PrivateKey priKey, String charset) throws Exception {
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initSign(priKey);
		signature.update(content.getBytes(charset));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	/**
	 * 验签
	 * 
	 * @param content
	 *            待验签的内容
	 * @param sign
	 *            Base64编码的签名值
	 * @param pubKey
	 *            公钥
	 * @param charset
	 *            字符编码
	 * @return 验签结果
	 * @throws Exception
	 *             异常
	 */
	public static boolean verifySignature(String content, String sign, PublicKey pubKey, String charset)
			throws Exception {
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initVerify(pubKey);
		signature.update(content.getBytes(charset));
		return signature.verify(Base64.getDecoder().decode(sign));
	}

	/**
	 * 公钥加密
	 * 
	 * @param pubKey
	 *            公钥
	 * @param srcData
	 *            要加密的字符串(不超过密钥长度减11字节)
	 * @param charset
	 *            字符编码
	 * @return Base64编码的密文
	 * @throws Exception
	 *             异常
	 */
	public static String encrypt(PublicKey pubKey, String srcData, String charset) throws Exception {
		Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		return Base64.getEncoder().encodeToString(cipher.doFinal(srcData.getBytes(charset)));
	}

	/**
	 * 私钥解密
	 * 
	 * @param priKey
	 *            私钥
	 * @param encryptedString
	 *            Base64编码的密文
	 * @param charset
	 *            字符编码
	 * @return 原文
	 * @throws Exception
	 *             异常
	 */
	public static String decrypt(PrivateKey priKey, String encryptedString, String charset) throws Exception {
		Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, priKey);
		return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString)), charset);
	}
}
