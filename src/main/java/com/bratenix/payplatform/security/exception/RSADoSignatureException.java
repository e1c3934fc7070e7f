package com.bratenix.payplatform.security.exception;

/**
 * 签名异常，封装签名错误信息
 * 
 * 
 */
public class RSADoSignatureException extends CipherException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds of this class,
	 * too.
	 */
	private static final long serialVersionUID = 7695321908367228035L;

	/**
	 * Constructs a <code>RSADoSignatureException</code> with the specified detail message.
	 *
	 * @param s
	 *            the detail message
	 */
	public RSADoSignatureException(String s) {
		super(s);
	}
}
