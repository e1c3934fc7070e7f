/*
 * Implements the encrypt-and-sign cipher on top of the CFCA library, using AES for payload data
 * and RSA for keys and signatures. The constructor reads four key objects once from the two file
 * holders: a public key and its certificate from the .cer holder, and a private key and its
 * certificate from the pfx holder using its password. After that the fields are only read. RSA
 * encryption uses the public certificate, decryption uses the private key with its certificate,
 * signing uses the private key, and verification uses the public key. The AES overrides use none
 * of them. Every override turns any failure into its own checked exception type.
 */
package com.bratenix.payplatform.security.cipher;

import cfca.sadk.x509.certificate.X509Cert;

import com.bratenix.payplatform.security.cipher.holder.RSACerFileHolder;
import com.bratenix.payplatform.security.cipher.holder.RSAPfxFileHolder;
import com.bratenix.payplatform.security.exception.AESDecryptException;
import com.bratenix.payplatform.security.exception.AESEncryptException;
import com.bratenix.payplatform.security.exception.CipherException;
import com.bratenix.payplatform.security.exception.RSADecryptException;
import com.bratenix.payplatform.security.exception.RSADoSignatureException;
import com.bratenix.payplatform.security.exception.RSAEncryptException;
import com.bratenix.payplatform.security.exception.RSAVerifySignatureException;
import com.bratenix.payplatform.security.util.AESUtil;
import com.bratenix.payplatform.security.util.RSACfcaUtil;

import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * <p>
 * CFCA双向加解密验签
 * <p>
 *
 */
public class BiDirEncryptAndSignWithCfcaCipherImpl extends AbstractBiDirEncryptAndSignWithRSACipher {
	/**
	 * 公钥
	 */
	private PublicKey pubKey = null;

    /**
     * 私钥
     */
    private PrivateKey priKey = null;

    /**
     * 公钥证书
     */
    private X509Cert pubKeyx509Cert = null;

    /**
     * 私钥证书
     */
    private X509Cert priKeyx509Cert = null;

    /**
     * <p>
     * 构造函数
     * <p>
     * 
     * @param pubKeyHolder
     *            公钥
     * @param priKeyHolder
     *            私钥
     * @throws CipherException
     *             encap
     */
    BiDirEncryptAndSignWithCfcaCipherImpl(final RSACerFileHolder pubKeyHolder, final RSAPfxFileHolder priKeyHolder) throws CipherException {
        // The base constructor runs first, so all four key fields are still null while it
        // executes.
        super(pubKeyHolder, priKeyHolder);
        try {
            // Each parse gets a fresh stream from the holder, since one read consumes a stream;
            // the .cer file is read twice, once for the key and once for the certificate.
            InputStream cerInputStream = pubKeyHolder.newInputStream();
            this.pubKey = RSACfcaUtil.getPublicKeyFromCerInputStream(cerInputStream);
            pubKeyHolder.releaseInputStream(cerInputStream);

            InputStream cerCertInputStream = pubKeyHolder.newInputStream();
            this.pubKeyx509Cert = RSACfcaUtil.getPubCertFromCerInputStream(cerCertInputStream);
            pubKeyHolder.releaseInputStream(cerCertInputStream);

            // The pfx is opened with the holder's password for the private key, and opened again
            // for its certificate.
            InputStream pfxPvkInputStream =priKeyHolder.newInputStream();
            this.priKey = RSACfcaUtil.getPrivateKeyFromPfxInputStream(pfxPvkInputStream, priKeyHolder.getPfxPassword());
            priKeyHolder.releaseInputStream(pfxPvkInputStream);

            InputStream pfxCertInputStream = priKeyHolder.newInputStream();
            this.priKeyx509Cert = RSACfcaUtil.getCertFromPfxInputStream(pfxCertInputStream, priKeyHolder.getPfxPassword());
            priKeyHolder.releaseInputStream(pfxCertInputStream);
        }
        catch (Exception e) {
            // Any load failure is logged with its stack trace and rethrown as CipherException
            // carrying only the message text, so construction fails instead of returning a
            // half-loaded cipher.
            logger.error("", e);
            throw new CipherException("Unhandled error:" + e.getMessage());
        }
    }

    /**
     * <p>
     * AES加密实现
     * <p>
     * 
     * @param paramString
     *            待加密参数
     * @param aesKey
     *            AES密钥
     * @return String
     * @throws AESEncryptException
     *             encap
     */
    @Override
    String encryptWithAES(String paramString, String aesKey) throws AESEncryptException {
        // The empty default is never returned: the call either assigns the result or the catch
        // throws.
        String result = "";
        try {
            result = AESUtil.encryptToBase64(paramString, aesKey);
        }
        catch (Throwable e) {
            throw new AESEncryptException("Unhandled RSACfcaUtil Error:" + e.getMessage());
        }
        return result;
    }

    /**
     * <p>
     * AES解密实现
     * <p>
     * 
     * @param paramString
     *            已加密参数
     * @param aesKey
     *            AES密钥
     * @return String 原文
     * @throws AESDecryptException
     *             encap
     */
    @Override
    String decryptWithAES(String paramString, String aesKey) throws AESDecryptException {
        String result = "";
        try {
            result = AESUtil.decryptFromBase64(paramString, aesKey);
        }
        catch (Throwable e) {
            throw new AESDecryptException("Unhandled RSACfcaUtil Error:" + e.getMessage());
        }
        return result;
    }

    /**
     * 加密实现
     * 
     * @param paramString
     *            待加密参数
     * @return String
     * @throws RSAEncryptException
     *             encap
     */
    @Override
    String encryptWithRSA(String paramString) throws RSAEncryptException {
        String result = "";
        try {
            // Encryption is done against the certificate, not against pubKey; pubKey is used only
            // for signature verification.
            result = RSACfcaUtil.encrypt(pubKeyx509Cert, paramString, CHARSET);
        }
        catch (Throwable e) {
            throw new RSAEncryptException("Unhandled RSACfcaUtil Error:" + e.getMessage());
        }
        return result;
    }

    /**
     * 解密实现
     * 
     * @param paramString
     *            已加密参数
     * @return String 原文
     * @throws RSADecryptException
     *             encap
     */
    @Override
    String decryptWithRSA(String paramString) throws RSADecryptException {
        String result = "";
        try {
            // Decryption passes both the private key and the certificate that came from the same
            // pfx.
            result = RSACfcaUtil.decrypt(priKey, priKeyx509Cert, paramString, CHARSET);
        }
        catch (Throwable e) {
            throw new RSADecryptException("Unhandled RSACfcaUtil Error:" + e.getMessage());
        }
        return result;
    }

    /**
     * 签名
     * 
     * @param paramString
     *            待签名参数
     * @return String
     * @throws RSADoSignatureException
     *             encap
     */
    @Override
    String doSignature(String paramString) throws RSADoSignatureException {
        String result = "";
        try {
            // Signs the raw string with the pfx private key, with CHARSET passed for the text
            // encoding.
            result = RSACfcaUtil.doSignature(paramString, priKey, CHARSET);
        }
        catch (Throwable e) {
            throw new RSADoSignatureException("Unhandled RSACfcaUtil Error:" + e.getMessage());
        }
        return result;
    }

    /**
     * 验签
     * 
     * @param paramString
     *            待验签参数
     * @param signString
     *            签名值
     * @return boolean
     * @throws RSAVerifySignatureException
     *             encap
     */
    @Override
    boolean verifySignature(String paramString,String signString) throws RSAVerifySignatureException {
        boolean result = false;
        try {
            // A false return means the library judged the signature invalid; any failure inside
            // the check raises RSAVerifySignatureException instead of returning false.
            result = RSACfcaUtil.verifySignature(paramString,signString, pubKey, CHARSET);
        }
        catch (Throwable e) {
            throw new RSAVerifySignatureException("Unhandled RSACfcaUtil Error:" + e.getMessage());
        }
        return result;
    }
}
