package com.bratenix.payplatform.security.exception;

/**
 * 解密异常，封装解密错误信息
 * 
 * 
 */
public class AESDecryptException extends CipherException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds of this class.
	 */
	private static final long serialVersionUID = -6729995849197922277L;

	/**
	 * Constructs a <code>AESDecryptException</code> with the specified detail message.
	 *
	 * @param s
	 *            the detail message
	 */
	public AESDecryptException(String s) {
		super(s);
	}
}
