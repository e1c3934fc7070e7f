/*
 * Keeps the bytes of a key or certificate file in memory after init and gives each reader a new
 * stream over them.
 */
package com.bratenix.payplatform.security.cipher.holder;

import com.bratenix.payplatform.security.exception.CipherException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 密钥、证书持有对象的基础实现，将文件内容保存在内存中，每次提供新的输入流
 * 
 * 
 */
public abstract class RSAFileHolderAdapter implements RSAFileHolder {

	/** 文件内容 */
	private byte[] data;

	@Override
	public void init(String pfxFilePath) throws CipherException {
		try {
			// The whole file is read at once; an unreadable path becomes a CipherException that
			// names the path.
			this.data = Files.readAllBytes(Paths.get(pfxFilePath));
		} catch (IOException e) {
			throw new CipherException("Cannot read file " + pfxFilePath + ": " + e);
		}
	}

	@Override
	public void init(byte[] derData) throws CipherException {
		this.data = derData;
	}

	@Override
	public InputStream newInputStream() {
		// init must run first, because the stream wraps the stored array itself.
		return new ByteArrayInputStream(data);
	}

	@Override
	public void releaseInputStream(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			// 内存流关闭不会失败
		}
	}

	@Override
	public String getPfxPassword() {
		return null;
	}
}
