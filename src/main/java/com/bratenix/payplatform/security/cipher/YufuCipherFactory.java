/*
 * Supplies a single shared factory that builds RSA cipher instances by type. getInstance creates
 * the factory lazily with double-checked locking. createWithRSA checks its arguments, then
 * constructs a new cipher for the chosen type, which loads its keys from the given holders. The
 * factory keeps no cipher state, so each call yields a fresh cipher.
 */
package com.bratenix.payplatform.security.cipher;

import com.bratenix.payplatform.security.cipher.holder.RSACerFileHolder;
import com.bratenix.payplatform.security.cipher.holder.RSAPfxFileHolder;
import com.bratenix.payplatform.security.constants.YufuRSACipherTypeEnum;
import com.bratenix.payplatform.security.exception.CipherException;

/**
 * 加解密底层服务模块工厂类
 *
 */
public class YufuCipherFactory {

    /**
     * 单例对象
     */
    private volatile static YufuCipherFactory instance = null;

    /**
     * <p>
     * 构造函数
     * <p>
     */
    private YufuCipherFactory() {
    }

    /**
     * <p>
     * 获得加解密底层服务模块工厂类 单例
     * <p>
     *
     * @return YufuCipherFactory
     */
    public static YufuCipherFactory getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating one, and
        // volatile makes the constructed instance visible to other threads.
        if (instance == null) {
            synchronized (YufuCipherFactory.class) {
                if (instance == null) {
                    instance = new YufuCipherFactory();
                }
            }
        }
        return instance;
    }

    /**
     * <p>
     * 生成加解密实例
     * <p>
     *
     * @param cipherType 加解密类型
     * @param cer        X509证书
     * @param pfx        私钥证书
     * @return YufuCipher
     * @throws CipherException encap
     */
    public YufuCipher createWithRSA(YufuRSACipherTypeEnum cipherType, RSACerFileHolder cer, RSAPfxFileHolder pfx) throws CipherException {
        // This check must come before the switch, since switching on a null enum would throw
        // NullPointerException instead.
        if (cipherType == null) {
            throw new IllegalArgumentException("YufuRSACipherType cannot be null!");
        }
        if (cer == null) {
            throw new IllegalArgumentException("cer cannot be null!");
        }
        if (pfx == null) {
            throw new IllegalArgumentException("pfx cannot be null!");
        }
        switch (cipherType) {
            // 商户使用CFCA方式加解密验签
            case BIDIRECTIONAL_ENCRYPTION_AND_SIGNATURE_WITH_CFCA:
                return new BiDirEncryptAndSignWithCfcaCipherImpl(cer, pfx);
            // 商户使用自定义方式加解密、验签
            case BIDIRECTIONAL_ENCRYPTION_AND_SIGNATURE_WITH_YUFU:
                return new BiDirEncryptAndSignWithYufuCipherImpl(cer, pfx);
            // 商户使用CFCA方式验签
            case BIDIRECTIONAL_SIGNATURE_WITH_CFCA:
                return new BiDirSignWithCfcaCipherImpl(cer, pfx);
            // 商户使用自定义方式验签
            case BIDIRECTIONAL_SIGNATURE_WITH_YUFU:
                return new BiDirSignWithYufuCipherImpl(cer, pfx);
            default:
                // Any enum constant without a case here is rejected rather than mapped to a
                // default cipher.
                throw new UnsupportedOperationException("Unsupported YufuRSACipherType:"+ cipherType.name());
        }
    }
}
