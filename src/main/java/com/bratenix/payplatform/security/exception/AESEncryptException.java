package com.bratenix.payplatform.security.exception;

/**
 * 加密异常，封装加密错误信息
 * 
 * 
 */
public class AESEncryptException extends CipherException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds of this class.
	 */
	private static final long serialVersionUID = -5756403990595120816L;

	/**
	 * Constructs a <code>AESEncryptException</code> with the specified detail message.
	 *
	 * @param s
	 *            the detail message
	 */
	public AESEncryptException(String s) {
		super(s);
	}
}
