package com.bratenix.payplatform.security.exception;

/**
 * 解密异常，封装解密错误信息
 * 
 * 
 */
public class RSADecryptException extends CipherException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds of this class.
	 */
	private static final long serialVersionUID = 8803406029256824621L;

	/**
	 * Constructs a <code>RSADecryptException</code> with the specified detail message.
	 *
	 * @param s
	 *            the detail message
	 */
	public RSADecryptException(String s) {
		super(s);
	}
}
