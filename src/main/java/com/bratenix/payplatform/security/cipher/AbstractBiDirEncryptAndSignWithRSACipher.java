package com.bratenix.payplatform.security.cipher;

import com.bratenix.payplatform.security.cipher.holder.RSACerFileHolder;
import com.bratenix.payplatform.security.cipher.holder.RSAPfxFileHolder;
import com.bratenix.payplatform.security.exception.AESDecryptException;
import com.bratenix.payplatform.security.exception.AESEncryptException;
import com.bratenix.payplatform.security.exception.CipherException;
import com.bratenix.payplatform.security.exception.RSADecryptException;
import com.bratenix.payplatform.security.exception.RSAEncryptException;
import com.bratenix.payplatform.security.util.AESUtil;
import com.bratenix.payplatform.security.vo.ParamPacket;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * <p>
 * 双向加解密验签：按YufuCipher所述步骤，以随机AES KEY加密参数，以对方公钥加密AES KEY，
 * 对加密后的参数签名；拆包时先验签，再以本方私钥解密AES KEY，最后解密参数
 * <p>
 *
 */
public abstract class AbstractBiDirEncryptAndSignWithRSACipher extends AbstractBiDirSignWithRSACipher {

    /**
     * AES KEY长度(字节)
     */
    private static final int AES_KEY_LENGTH = 16;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * <p>
     * 构造函数
     * <p>
     *
     * @param pubKeyHolder 对方公钥证书
     * @param priKeyHolder 本方私钥证书
     */
    AbstractBiDirEncryptAndSignWithRSACipher(final RSACerFileHolder pubKeyHolder, final RSAPfxFileHolder priKeyHolder) {
        super(pubKeyHolder, priKeyHolder);
    }

    @Override
    String encodeParams(String paramString, ParamPacket packet) throws CipherException {
        byte[] key = new byte[AES_KEY_LENGTH];
        RANDOM.nextBytes(key);
        String aesKey = Base64.getEncoder().encodeToString(key);
        packet.setAesKey(encryptWithRSA(aesKey));
        return encryptWithAES(paramString, aesKey);
    }

    @Override
    String decodeParams(ParamPacket packet) throws CipherException {
        return decryptWithAES(packet.getParams(), decryptWithRSA(packet.getAesKey()));
    }

    /**
     * AES加密
     *
     * @param paramString 待加密参数
     * @param aesKey      AES密钥
     * @return String 密文
     * @throws AESEncryptException encap
     */
    String encryptWithAES(String paramString, String aesKey) throws AESEncryptException {
        try {
            return AESUtil.encryptToBase64(paramString, aesKey);
        } catch (Exception e) {
            throw new AESEncryptException("Unhandled AESUtil Error:" + e.getMessage());
        }
    }

    /**
     * AES解密
     *
     * @param paramString 已加密参数
     * @param aesKey      AES密钥
     * @return String 原文
     * @throws AESDecryptException encap
     */
    String decryptWithAES(String paramString, String aesKey) throws AESDecryptException {
        try {
            return AESUtil.decryptFromBase64(paramString, aesKey);
        } catch (Exception e) {
            throw new AESDecryptException("Unhandled AESUtil Error:" + e.getMessage());
        }
    }

    /**
     * 以对方公钥加密
     *
     * @param paramString 待加密参数
     * @return String 密文
     * @throws RSAEncryptException encap
     */
    abstract String encryptWithRSA(String paramString) throws RSAEncryptException;

    /**
     * 以本方私钥解密
     *
     * @param paramString 已加密参数
     * @return String 原文
     * @throws RSADecryptException encap
     */
    abstract String decryptWithRSA(String paramString) throws RSADecryptException;
}
