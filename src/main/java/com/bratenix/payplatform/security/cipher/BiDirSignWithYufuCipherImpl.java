/*
 * Signature-only cipher that uses RSAComUtil instead of the CFCA library: the public key is parsed
 * from the holder's certificate stream, and the private key from the pfx stream with its password.
 * It has the same shape as the CFCA signing variant. Fields are set once in the constructor,
 * signing uses the private key, and verifying uses the public key. Any Exception is wrapped into
 * the operation's checked exception, whose message names RSAComUtil.
 */
package com.bratenix.payplatform.security.cipher;

import com.bratenix.payplatform.security.cipher.holder.RSACerFileHolder;
import com.bratenix.payplatform.security.cipher.holder.RSAPfxFileHolder;
import com.bratenix.payplatform.security.exception.CipherException;
import com.bratenix.payplatform.security.exception.RSADoSignatureException;
import com.bratenix.payplatform.security.exception.RSAVerifySignatureException;
import com.bratenix.payplatform.security.util.RSAComUtil;

import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * 双向签名验签服务
 */
public class BiDirSignWithYufuCipherImpl extends AbstractBiDirSignWithRSACipher {


    /**
     * 公钥
     */
    private PublicKey pubKey = null;

    /**
     * 私钥
     */
    private PrivateKey priKey = null;

    /**
     * BiDirSignWithYufuCipherImpl
     *
     * @param pubKeyHolder 公钥
     * @param priKeyHolder 私钥
     * @throws CipherException 密钥加载失败
     */
    BiDirSignWithYufuCipherImpl(final RSACerFileHolder pubKeyHolder, final RSAPfxFileHolder priKeyHolder)
            throws CipherException {
        super(pubKeyHolder, priKeyHolder);
        try {

            // Each key file gets its own stream, released back to its holder right after the
            // parse.
            InputStream cerInputStream = pubKeyHolder.newInputStream();
            this.pubKey = RSAComUtil.getPubKeyFromCRTInputStream(cerInputStream);
            pubKeyHolder.releaseInputStream(cerInputStream);

            InputStream pfxInputStream = priKeyHolder.newInputStream();
            this.priKey = RSAComUtil.getPvkformPfxByInputStream(pfxInputStream, priKeyHolder.getPfxPassword());
            priKeyHolder.releaseInputStream(pfxInputStream);
        } catch (Exception e) {
            // Logging before rethrowing keeps the stack trace, which the CipherException loses
            // because it carries only the message.
            logger.error("", e);
            throw new CipherException("Unhandled error:" + e.getMessage());
        }
    }

    /**
     * 签名
     *
     * @param paramString 待签名参数
     * @return String 签名值
     * @throws RSADoSignatureException 签名失败
     */
    @Override
    String doSignature(String paramString) throws RSADoSignatureException {
        String result = "";
        try {
            // The empty default is never returned; an exception from signing always becomes
            // RSADoSignatureException.
            result = RSAComUtil.doSignature(paramString, priKey, CHARSET);
        } catch (Exception e) {
            throw new RSADoSignatureException("Unhandled RSAComUtil Error:" + e.getMessage());
        }
        return result;
    }

    /**
     * 验签
     *
     * @param paramString 待验签参数
     * @param signString  签名值
     * @return boolean 验签结果
     * @throws RSAVerifySignatureException 验签失败
     */

    @Override
    boolean verifySignature(String paramString, String signString) throws RSAVerifySignatureException {
        boolean result = false;
        try {
            // The boolean comes straight from RSAComUtil; failures are thrown, not reported as
            // false.
            result = RSAComUtil.verifySignature(paramString, signString, pubKey, CHARSET);
        } catch (Exception e) {
            throw new RSAVerifySignatureException("Unhandled RSAComUtil Error:" + e.getMessage());
        }
        return result;
    }

}
