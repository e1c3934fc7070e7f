package com.bratenix.payplatform.security.exception;

/**
 * 加密异常，封装加密错误信息
 * 
 * 
 */
public class RSAEncryptException extends CipherException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds of this class.
	 */
	private static final long serialVersionUID = 7987518595381294799L;

	/**
	 * Constructs a <code>RSAEncryptException</code> with the specified detail message.
	 *
	 * @param s
	 *            the detail message
	 */
	public RSAEncryptException(String s) {
		super(s);
	}
}
