package com.bratenix.payplatform.security.cipher.holder;

import com.bratenix.payplatform.security.exception.CipherException;

import java.io.InputStream;

/**
 * 密钥、证书的持有对象，定义了密钥、证书的传输接口
 * 
 * 
 */
public interface RSAFileHolder {

	/**
	 * 以PFX文件全路径初始化密钥持有对象
	 * 
	 * @param pfxFilePath
	 *            PFX证书(X.509)文件全路径
	 * @throws CipherException
	 */
	public void init(String pfxFilePath) throws CipherException;

	/**
	 * 以RSA公钥初始化密钥持有对象
	 * 
	 * 
	 * @throws CipherException
	 */
	public void init(byte[] derData) throws CipherException;

	/**
	 * 获取证书(X.509)输入流以便生产密钥对(KeyPair)对象
	 * 
	 * @return 返回输入流对象
	 */
	public InputStream newInputStream();

	/**
	 * 释放证书(X.509)输入流
	 * 
	 * @param in
	 *            要释放的输入流
	 */
	public void releaseInputStream(InputStream in);

	/**
	 * 获取PFX证书的提取密码
	 * 
	 * @return 返回PFX证书的提取密码，返回<code>null</code>值表示为DER证书而非PFX证书
	 */
	public String getPfxPassword();
}
