package com.bratenix.payplatform.security.exception;

/**
 * 验证签名异常，封装验证签名错误信息
 * 
 * 
 */
public class RSAVerifySignatureException extends CipherException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds of this class,
	 * too.
	 */
	private static final long serialVersionUID = -7618509934771825382L;

	/**
	 * Constructs a <code>RSAVerifySignatureException</code> with the specified detail message.
	 *
	 * @param s
	 *            the detail message
	 */
	public RSAVerifySignatureException(String s) {
		super(s);
	}
}
