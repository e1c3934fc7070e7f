/*
 * Stores a PFX extraction password given at construction and returns it unchanged from
 * getPfxPassword.
 */
package com.bratenix.payplatform.security.cipher.holder;

/**
 * PFX证书的持有对象，提供PFX文件全路径和PFX提取口令的接口
 * 
 * 
 */
public class RSAPfxFileHolder extends RSAFileHolderAdapter {

	/** PFX证书的提取密码 */
	private String password;

	/**
	 * 构造PFX证书的持有对象
	 *
	 * @param password
	 *            PFX提取口令
	 */
	public RSAPfxFileHolder(String password) {
		// Both null and empty are rejected, so getPfxPassword never returns null, which the
		// interface reserves for DER certificates.
		if (password == null || "".equals(password)) {
			throw new IllegalArgumentException("passord cannot be null");
		}
		this.password = password;
	}

	/**
	 * 获取PFX证书的提取密码
	 *
	 * @return 返回PFX证书的提取密码
	 */
	@Override
	public String getPfxPassword() {
		return this.password;
	}

}
