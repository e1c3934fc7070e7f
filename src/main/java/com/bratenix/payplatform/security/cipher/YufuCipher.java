package com.bratenix.payplatform.security.cipher;

import com.bratenix.payplatform.security.exception.CipherException;
import com.bratenix.payplatform.security.vo.ParamPacket;

import java.util.Map;

/**
 *
 * <p>
 * 与支付通交互 所用加解密签名验签 接口定义
 *
 */
public interface YufuCipher {

    /**
     * 编码
     */
    String CHARSET = "UTF-8";

    /**
     * <p>
     * 对请求参数进行打包
     * 打包步骤为： <br>
     * A. AES加密参数<br>
     * B. 对AES KEY使用RSA加密<br>
     * C. 对加密过后的参数进行签名（底层如果已经进行加密，此处应该使用解密前的字符串） <br>
     * D. 将 请求ID、加密后的参数、签名值、AesKey等参数打包到ParamPacket中<br>
     * 请注意： <br>
     * 可以使用的工具类为： <br>
     * a. RSA、AES加解密算法支持类，详见security.util包 <br>
     * b. 打包类为ParamPacket<br>
     * </p>
     *
     * @param params 参数MAP
     * @return ParamPacket 打包结果
     * @throws CipherException Cipher异常
     */
    ParamPacket doPack(Map<String, String> params) throws CipherException;

    /**
     * <p>
     * 对请求参数进行拆包
     * 拆包步骤为： <br>
     * A.根据请求IP获取相应的公私钥地址 <br>
     * B.验证 签名值<br>
     * C.使用本地私钥解密 AES KEY <br>
     * D.使用AES KEY 解密，获得解密后的最终参数 <br>
     * E.将全部安全相关的密码自动销毁。（请注意：该销毁应该由调用方自行处理）<br>
     * 请注意： <br>
     * 可以使用的工具类为： <br>
     * a. RSA、AES加解密算法支持类，详见security.util包 <br>
     * </p>
     *
     * @param packet 打包结果
     * @return map 解密结果
     * @throws CipherException Cipher异常
     */
    Map<String, String> unPack(ParamPacket packet) throws CipherException;

}
