package com.bratenix.payplatform.security.util;

import cfca.sadk.algorithm.common.PKIException;
import cfca.sadk.lib.crypto.JCrypto;
import cfca.sadk.lib.crypto.Session;
import cfca.sadk.util.CertUtil;
import cfca.sadk.util.EnvelopeUtil;
import cfca.sadk.util.KeyUtil;
import cfca.sadk.util.Signature;
import cfca.sadk.x509.certificate.X509Cert;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * 加签加验、RSA加密/解密的工具类，适用于证书签名，证书加密，证书解密。证书是有 cfca 系列的证书
 * 
 * 
 */
public class RSACfcaUtil {
	/**
	 * Every method below passes this one shared session to the library. If the static block fails,
	 * the error is only printed and the session stays null.
	 */
	public static Session session = null;
	static {
		try {
			// The provider must be initialized under "JSOFT_LIB" before a session with that same
			// name can be opened.
			JCrypto.getInstance().initialize("JSOFT_LIB", null);
			session = JCrypto.getInstance().openSession("JSOFT_LIB");
		} catch (Exception e) {
			e.printStackTrace();

			System.err.println("初始化会话失败");
		}
	}

	/**
	 * 解密
	 * 
	 * @param priKey
	 *            私钥
	 * @param x509Cert
	 *            公钥证书
	 * @param encryptedString
	 *            要解密的字符串
	 * @param charset
	 *            字符编码
	 * 
	 * @throws PKIException
	 *             异常
	 * @throws UnsupportedEncodingException
	 *             异常
	 * 
	 * @return 已解密的字符串
	 */
	public static String decrypt(PrivateKey priKey, X509Cert x509Cert, String encryptedString, String charset)
			throws PKIException, UnsupportedEncodingException {

		// 解密
		byte[] sourceData = EnvelopeUtil.openEvelopedMessage(encryptedString.getBytes(charset), priKey, x509Cert,
				RSACfcaUtil.session);
		// Bytes are decoded with the same charset used to read the input, so the caller must pass
		// the charset used by encrypt.
		return new String(sourceData, charset);

	}

	/**
	 * 加密
	 * 
	 * @param x509Cert
	 *            公钥证书
	 * @param srcData
	 *            要加密的字符串
	 * @param charset
	 *            字符编码
	 * @return 已加密的字符串
	 * @throws UnsupportedEncodingException
	 *             异常
	 * @throws PKIException
	 *             异常
	 */
	public static String encrypt(X509Cert x509Cert, String srcData, String charset)
			throws UnsupportedEncodingException, PKIException {

		// The envelope API takes an array of recipient certificates; only this one is used.
		X509Cert[] certs = new X509Cert[1];
		certs[0] = x509Cert;

		// p7envelop DES加密传输的数据内容
		String symAlg = "DESede/CBC/PKCS7Padding"; // DESede-CBC algorithm (DES-EDE).
		// The content is encrypted with DESede in CBC mode, and the recipient certificate's public
		// key wraps that content key.
		byte[] encryptedData = EnvelopeUtil.envelopeMessage(srcData.getBytes(charset), symAlg, certs, session);
		return new String(encryptedData, charset);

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
	 * @return 签名后的字符串
	 * 
	 * @throws Exception
	 *             异常
	 */

	public static String doSignature(String content, PrivateKey priKey, String charset)
			throws Exception {
		Signature sigUtil = new Signature();
		// SHA-1 with RSA in PKCS#1 form; verifySignature must use the same algorithm name and
		// charset.
		byte[] signature = sigUtil.p1SignMessage("sha1WithRSAEncryption", content.getBytes(charset), priKey, session);
		return new String(signature, charset);
	}

	/**
	 * 验签
	 * 
	 * @param content
	 *            待验签的内容
	 * @param sign
	 *            签名
	 * @param pubKey
	 *            公钥
	 * @param charset
	 *            字符编码
	 * @return 验签结果
	 * 
	 * @throws Exception
	 *             异常
	 */
	public static boolean verifySignature(String content, String sign, PublicKey pubKey,
			String charset) throws Exception {

		Signature sigUtil = new Signature();
		// Content and signature are encoded with the given charset, so it must match the charset
		// used by doSignature.
		return sigUtil.p1VerifyMessage("sha1WithRSAEncryption", content.getBytes(charset),
				sign.getBytes(charset), pubKey, session);
	}

	/**
	 * 通过路径得到私钥，获取私钥的一种途径，从 Pfx 文件（公钥证书，私钥文件，通常采用输入流的方式读取）
	 * <p>
	 * 
	 * 
	 * @param pfxPath
	 *            Pfx 文件的路径
	 * @param pwd
	 *            密码
	 * @return 私钥
	 * @throws PKIException
	 *             异常
	 */
	public static PrivateKey getPrivateKeyFromPfx(String pfxPath, String pwd) throws PKIException {
		return KeyUtil.getPrivateKeyFromPFX(pfxPath, pwd);
	}

	/**
	 * 给输入流得到私钥，获取私钥的另一种途径，从 Pfx 文件（公钥证书，私钥文件，通常采用输入流的方式读取）
	 * <p>
	 * 
	 * 
	 * @param pfxStream
	 *            Pfx 文件的输入流
	 * @param pwd
	 *            密码
	 * @return 私钥
	 * @throws PKIException
	 *             异常
	 */
	public static PrivateKey getPrivateKeyFromPfxInputStream(InputStream pfxStream, String pwd)
			throws PKIException {
		return KeyUtil.getPrivateKeyFromPFX(pfxStream, pwd);
	}

	/**
	 * 从 cer 公钥证书中获取公钥
	 * 
	 * 
	 * @param cerPath
	 *            h获取公钥的 cer 证书路径
	 * @return 公钥
	 * @throws PKIException 异常
	 * @throws FileNotFoundException 异常
	 */
	public static PublicKey getPublicKeyFromCer(String cerPath) throws PKIException, FileNotFoundException {
		return new X509Cert(new FileInputStream(cerPath)).getPublicKey();
	}

	/**
	 * 从 cer 公钥证书中获取公钥
	 * 
	 * 
	 * @param cerStream
	 *            h获取公钥的 cer 证书的输入流
	 * @return 公钥
	 * @throws Exception 异常
	 */
	public static PublicKey getPublicKeyFromCerInputStream(InputStream cerStream) throws Exception {
		// This method does not close cerStream; the caller owns it.
		return new X509Cert(cerStream).getPublicKey();
	}

	/**
	 * 从 cer 公钥证书中获取公钥证书
	 * 
	 * @param cerStream
	 *            h获取公钥的 cer 证书的输入流
	 * @return 公钥证书
	 * @throws Exception 异常
	 */
	public static X509Cert getPubCertFromCerInputStream(InputStream cerStream) throws Exception {
		// This method does not close cerStream; the caller owns it.
		return new X509Cert(cerStream);
	}

	/**
	 * 从 pfx 公钥证书中获取公钥证书
	 * 
	 * @param pfxPath
	 *            pfx 文件路径
	 * @param pwd
	 *            密钥
	 * @return X509
	 * @throws PKIException 异常
	 */
	public static X509Cert getCertFromPfx(String pfxPath, String pwd) throws PKIException {
		return CertUtil.getCertFromPFX(pfxPath, pwd);
	}

	/**
	 * 从 pfx 公钥证书中获取公钥证书
	 * 
	 * @param pfxStream
	 *            pfx 文件输入流
	 * @param pwd
	 *            密钥
	 * @return X509
	 * @throws PKIException 异常
	 */
	public static X509Cert getCertFromPfxInputStream(InputStream pfxStream, String pwd)
			throws PKIException {
		// This method does not close pfxStream; the caller owns it.
		return CertUtil.getCertFromPFX(pfxStream, pwd);
	}

}
