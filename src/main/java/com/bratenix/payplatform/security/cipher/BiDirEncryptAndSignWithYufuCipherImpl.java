/*
 * Supplies the RSA steps of the pack and unpack flow with JCA keys loaded once at construction.
 * The peer certificate gives the public key, which encrypts the outgoing AES key and verifies
 * incoming signatures. The PFX gives this side's private key, which signs outgoing params and
 * decrypts the incoming AES key. Each operation delegates to RSAComUtil with the shared CHARSET
 * and wraps any failure in the matching exception type, carrying only the original message.
 */
package com.bratenix.payplatform.security.cipher;

import com.bratenix.payplatform.security.cipher.holder.RSACerFileHolder;
import com.bratenix.payplatform.security.cipher.holder.RSAPfxFileHolder;
import com.bratenix.payplatform.security.exception.CipherException;
import com.bratenix.payplatform.security.exception.RSADecryptException;
import com.bratenix.payplatform.security.exception.RSADoSignatureException;
import com.bratenix.payplatform.security.exception.RSAEncryptException;
import com.bratenix.payplatform.security.exception.RSAVerifySignatureException;
import com.bratenix.payplatform.security.util.RSAComUtil;

import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * <p>
 * 双向加解密验签(JCA)
 * <p>
 *
 */
public class BiDirEncryptAndSignWithYufuCipherImpl extends AbstractBiDirEncryptAndSignWithRSACipher {

    /**
     * 公钥
     */
    private PublicKey pubKey = null;

    /**
     * 私钥
     */
    private PrivateKey priKey = null;

    /**
     * <p>
     * 构造函数
     * <p>
     *
     * @param pubKeyHolder 公钥
     * @param priKeyHolder 私钥
     * @throws CipherException encap
     */
    BiDirEncryptAndSignWithYufuCipherImpl(final RSACerFileHolder pubKeyHolder, final RSAPfxFileHolder priKeyHolder)
            throws CipherException {
        // The parent constructor keeps neither holder, so both keys must be loaded here before any
        // pack or unpack call.
        super(pubKeyHolder, priKeyHolder);
        try {
            // Each holder hands out a fresh stream over its bytes, and the stream is released once
            // the X.509 certificate is parsed.
            InputStream cerInputStream = pubKeyHolder.newInputStream();
            this.pubKey = RSAComUtil.getPubKeyFromCRTInputStream(cerInputStream);
            pubKeyHolder.releaseInputStream(cerInputStream);

            InputStream pfxInputStream = priKeyHolder.newInputStream();
            // The PFX is opened as PKCS12 with the holder's password, and the first alias that
            // holds a key entry supplies the private key; a PFX without one fails with
            // IllegalArgumentException.
            this.priKey = RSAComUtil.getPvkformPfxByInputStream(pfxInputStream, priKeyHolder.getPfxPassword());
            priKeyHolder.releaseInputStream(pfxInputStream);
        } catch (Exception e) {
            // Any load failure is logged with its stack trace and rethrown as CipherException, so
            // the constructor never returns an instance that lacks a key.
            logger.error("", e);
            throw new CipherException("Unhandled error:" + e.getMessage());
        }
    }

    /**
     * 加密实现
     *
     * @param paramString 待加密参数
     * @return String
     * @throws RSAEncryptException encap
     */
    @Override
    String encryptWithRSA(String paramString) throws RSAEncryptException {
        try {
            // The input here is the Base64 text of the 16-byte AES key, which is 24 characters and
            // well under the PKCS1 limit of key size minus 11 bytes.
            return RSAComUtil.encrypt(pubKey, paramString, CHARSET);
        } catch (Exception e) {
            throw new RSAEncryptException("Unhandled RSAComUtil Error:" + e.getMessage());
        }
    }

    /**
     * 解密实现
     *
     * @param paramString 已加密参数
     * @return String 原文
     * @throws RSADecryptException encap
     */
    @Override
    String decryptWithRSA(String paramString) throws RSADecryptException {
        try {
            return RSAComUtil.decrypt(priKey, paramString, CHARSET);
        } catch (Exception e) {
            throw new RSADecryptException("Unhandled RSAComUtil Error:" + e.getMessage());
        }
    }

    /**
     * 签名
     *
     * @param paramString 待签名参数
     * @return String
     * @throws RSADoSignatureException encap
     */
    @Override
    String doSignature(String paramString) throws RSADoSignatureException {
        try {
            // The signature covers the packet params as packed, which for this class is the AES
            // ciphertext rather than the JSON text.
            return RSAComUtil.doSignature(paramString, priKey, CHARSET);
        } catch (Exception e) {
            throw new RSADoSignatureException("Unhandled RSAComUtil Error:" + e.getMessage());
        }
    }

    /**
     * 验签
     *
     * @param paramString 待验签参数
     * @param signString  签名值
     * @return boolean
     * @throws RSAVerifySignatureException encap
     */
    @Override
    boolean verifySignature(String paramString, String signString) throws RSAVerifySignatureException {
        try {
            // A mismatched signature returns false, and unPack turns that into an exception;
            // malformed Base64 or key errors throw here instead.
            return RSAComUtil.verifySignature(paramString, signString, pubKey, CHARSET);
        } catch (Exception e) {
            throw new RSAVerifySignatureException("Unhandled RSAComUtil Error:" + e.getMessage());
        }
    }
}
